/*
 * Declares the app's server calls as a Retrofit interface. Retrofit builds a proxy from it in
 * RetrofitBuilder, and each method only returns an unsent Call that the caller must execute or
 * enqueue. Most methods post a form whose fields come from a caller-built map. A few are bodiless
 * GETs, one uploads a multipart image, and one sends its map as a query string. Paths have no
 * leading slash, so they resolve under the path of the base URL chosen at build time, and that URL
 * decides which server a method reaches.
 */
package com.soldetix.Retrofit;

import com.soldetix.Model.AddTransactionHistory.AddTransactionResponse;
import com.soldetix.Model.Authentication.AuthenticationResponse;
import com.soldetix.Model.Block.BlockResponse;
import com.soldetix.Model.BuildCheck.BuildCheckResponse;
import com.soldetix.Model.Category.CategoryResponse;
import com.soldetix.Model.CheckBlock.CheckBlockResponse;
import com.soldetix.Model.CheckVersion.CheckVersionResponse;
import com.soldetix.Model.ContactResponse.ContactsResponse;
import com.soldetix.Model.Content.ContentResponse;
import com.soldetix.Model.GetBlock.GetBlockResponse;
import com.soldetix.Model.Invitation.InvitationResponse;
import com.soldetix.Model.PackageData.PackageDataResponse;
import com.soldetix.Model.PackageList.PackageListResponse;
import com.soldetix.Model.Push.PushResponse;
import com.soldetix.Model.SeriesList.SeriesListResponse;
import com.soldetix.Model.UpdateLanguage.UpdateLanguageResponse;
import com.soldetix.Model.UpdateProfile.UpdateProfileResponse;
import com.soldetix.Model.UpdatedUsers.UpdatedUsersResponse;
import com.soldetix.Model.UserProfile.UserProfileResponse;
import com.soldetix.Model.deleteAccount.DeleteAccountResponse;
import com.soldetix.Model.reportuser.ReportUserResponse;
import com.soldetix.Model.room.Create.CreateRoomResponse;
import com.soldetix.Model.room.Join.JoinRoomResponse;
import com.soldetix.Model.room.List.RoomListResponse;
import com.soldetix.Model.sendOTP.SendOTPResponse;
import com.soldetix.Model.updateProfilePicture.UpdateProfilePictureResponse;
import com.soldetix.Model.verifyOTP.VerifyOTPResponse;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface ApiEndpointInterface {

    @GET("getPlatform")
    Call<BuildCheckResponse> getPlatform();


    @FormUrlEncoded
    @POST("signupv3")
    Call<AuthenticationResponse> Authentication(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("getPackagesVersion")
    Call<CheckVersionResponse> CheckPackageVersion(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("listRoomv7")
    Call<RoomListResponse> getRoomList(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("profileUpdate")
    Call<UpdateProfileResponse> UpdateProfile(@FieldMap HashMap<String, String> raw_data);

    @Multipart
    @POST("userProfileImage")
    Call<UpdateProfilePictureResponse> postImage(@Part MultipartBody.Part image);

    /**
     * Shares JoinRoomResponse with joinRoom and deleteRoom, so all three replies are parsed into
     * one shape.
     */
    @FormUrlEncoded
    @POST("roomPackageCheck")
    Call<JoinRoomResponse> checkRoom(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("joinRoom")
    Call<JoinRoomResponse> joinRoom(@FieldMap HashMap<String, String> raw_data);


    @FormUrlEncoded
    @POST("reportUser")
    Call<ReportUserResponse> reportUser(@FieldMap HashMap<String, String> raw_data);

    /**
     * Takes no parameters, so any identification must come from headers added by the client's
     * interceptors.
     */
    @GET("getSeriesV5")
    Call<SeriesListResponse> getSeries();


    @FormUrlEncoded
    @POST("getContact")
    Call<ContactsResponse> getContacts(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("getpackagesv7")
    Call<PackageListResponse> getPackages(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("getPackageDataV7")
    Call<PackageDataResponse> getPackageData(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("getPackageDataBeta")
    Call<PackageDataResponse> getPackageDataBeta(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("getPackagesBetaV1")
    Call<PackageListResponse> getPackagesBeta(@FieldMap HashMap<String, String> raw_data);


    @FormUrlEncoded
    @POST("getUserListv1")
    Call<UpdatedUsersResponse> getUpdated(@FieldMap HashMap<String, String> raw_data);

    /**
     * The values here are Objects, converted to form text through toString, so numbers and
     * booleans can be passed as they are.
     */
    @FormUrlEncoded
    @POST("sentNotification_androidV2")
    Call<PushResponse> sendPushnotification(@FieldMap HashMap<String, Object> raw_object);

    @FormUrlEncoded
    @POST("getUserProfileV1")
    Call<UserProfileResponse> getUserProfile(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("createRoom")
    Call<CreateRoomResponse> docreateRoom(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("languageSetting")
    Call<UpdateLanguageResponse> updateLanguage(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("chatLanguageSetting")
    Call<UpdateLanguageResponse> updateChatLanguage(@FieldMap HashMap<String, String> raw_data);

    @GET("getContents")
    Call<ContentResponse> getContent();

    @GET("getBlockUser")
    Call<GetBlockResponse> getblockeduser();

    @FormUrlEncoded
    @POST("addBlock")
    Call<BlockResponse> blockuser(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("deleteRoom")
    Call<JoinRoomResponse> deleteRoom(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("purchasePackage")
    Call<AddTransactionResponse> addTransactionHistory(@FieldMap HashMap<String, String> raw_data);

    @GET("deleteUser")
    Call<DeleteAccountResponse> deleteAccount();

    /**
     * The Integer values are sent as their decimal text.
     */
    @FormUrlEncoded
    @POST("checkBlockUserV1")
    Call<CheckBlockResponse> checkBlock(@FieldMap HashMap<String, Integer> raw_data);

    @POST("getcategoryv8")
    Call<CategoryResponse> getCategory();


    /**
     * sendOTP and sendOTPViaCall post to the same path with the same response type. Which channel
     * the code goes by therefore depends only on the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("protected/json/phones/verification/start")
    Call<SendOTPResponse> sendOTP(@FieldMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("protected/json/phones/verification/start")
    Call<SendOTPResponse> sendOTPViaCall(@FieldMap HashMap<String, String> raw_data);

    @GET("protected/json/phones/verification/check")
    Call<VerifyOTPResponse> verifyOTP(@QueryMap HashMap<String, String> raw_data);

    @FormUrlEncoded
    @POST("invitePackage")
    Call<InvitationResponse> invitationget(@FieldMap HashMap<String, String> raw_data);

}
