/*
 * A plain data holder for one chat message: its fields mirror the table's columns and are read and
 * written only through getters and setters, with no checks. Four nested enums give the integer
 * codes stored in from_me, message_status, message_type and ch. For each enum, toInt returns the
 * code and toString returns the same code as text rather than the constant's name.
 */
package com.soldetix.Sqlite.Models;

/**
 * One row of tbl_chat: a message of a conversation with the user user_id, in a cell of a package.
 */
public class CHAT {

    int id;
    /**
     * The only id held as a long; the other ids are int.
     */
    long chat_id;
    int cell_id;
    int user_id;
    int series_id;
    int package_id;
    int cell_position_id;
    /**
     * Holds a CH code, 1 or 2.
     */
    int ch;
    /**
     * The String fields start as "" so an object that was never filled returns "" from its
     * getters, not null; a setter can still store null.
     */
    String message = "";
    String datetime = "";
    /**
     * Holds a FROM code: 1 for ME, 0 for OPPONENT.
     */
    int from_me;
    /**
     * Holds a MESSAGE_STATUS code, 0 to 2.
     */
    int message_status;
    /**
     * Holds a MESSAGE_TYPE code: 0 for TEXT, 1 for UPDATE.
     */
    int message_type;
    String character = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getChat_id() {
        return chat_id;
    }

    public void setChat_id(long chat_id) {
        this.chat_id = chat_id;
    }

    public int getCell_id() {
        return cell_id;
    }

    public void setCell_id(int cell_id) {
        this.cell_id = cell_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public int getCell_position_id() {
        return cell_position_id;
    }

    public void setCell_position_id(int cell_position_id) {
        this.cell_position_id = cell_position_id;
    }

    public int getCh() {
        return ch;
    }

    public void setCh(int ch) {
        this.ch = ch;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getFrom_me() {
        return from_me;
    }

    public void setFrom_me(int from_me) {
        this.from_me = from_me;
    }

    public int getMessage_status() {
        return message_status;
    }

    public void setMessage_status(int message_status) {
        this.message_status = message_status;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    /**
     * Stored in from_me; toString gives the code, as the queries concatenate it.
     */
    public enum FROM {
        ME(1), OPPONENT(0);

        private final int code;

        private FROM(int code) {
            this.code = code;
        }

        /**
         * The raw code for numeric use; for example ME.toInt() gives 1, the value to pass to
         * setFrom_me.
         */
        public int toInt() {
            return code;
        }

        @Override
        public String toString() {
            // For example "from_me = " + ME yields "from_me = 1", not "from_me = ME".
            return String.valueOf(this.code);
        }
    }

    /**
     * Stored in message_status; the codes grow as a message moves on, so a status below READ is unread.
     */
    public enum MESSAGE_STATUS {
        SENT(0), DELIVERED(1), READ(2);

        private final int code;

        private MESSAGE_STATUS(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        @Override
        public String toString() {
            // A worked case: "message_status < " + READ builds the text "message_status < 2",
            // which matches SENT (0) and DELIVERED (1).
            return String.valueOf(this.code);
        }
    }

    /**
     * Stored in message_type, with the codes of Message.Type MESSAGE and UPDATE.
     */
    public enum MESSAGE_TYPE {
        TEXT(0), UPDATE(1);

        private final int code;

        private MESSAGE_TYPE(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        @Override
        public String toString() {
            // UPDATE prints as "1", the same text as FROM.ME and CH.CH_1, so the text alone does
            // not tell which enum produced it.
            return String.valueOf(this.code);
        }
    }

    /**
     * The character of the cell that speaks: stored in ch.
     */
    public enum CH {
        CH_1(1), CH_2(2);

        private final int code;

        private CH(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        @Override
        public String toString() {
            return String.valueOf(this.code);
        }
    }
}
