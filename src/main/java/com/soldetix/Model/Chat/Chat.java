/*
 * Holds one CHAT record and one CELLS record together, plus an ispositionset flag that starts
 * false, so they can be passed around as one object.
 */
package com.soldetix.Model.Chat;

import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CHAT;

public class Chat {
    CHAT chat;
    CELLS cells;
    /**
     * Boxed Boolean, so setIspositionset(null) is accepted and getIspositionset then returns null.
     */
    Boolean ispositionset=false;

    public Boolean getIspositionset() {
        return ispositionset;
    }

    public void setIspositionset(Boolean ispositionset) {
        this.ispositionset = ispositionset;
    }

    public CELLS getCells() {
        return cells;
    }

    public void setCells(CELLS cells) {
        this.cells = cells;
    }

    public CHAT getChat() {
        return chat;
    }

    public void setChat(CHAT chat) {
        this.chat = chat;
    }
}
