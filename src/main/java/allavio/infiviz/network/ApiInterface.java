/*
 * Retrofit declaration of the app's HTTP endpoints; ApiClient.getApiInterface turns it into a
 * working client for one base URL. Relative paths resolve against that base URL. The two
 * survey_questions paths start with a slash, so they resolve from the host root and drop any path
 * in the base URL. Most calls pass the caller's Authorization value as-is. Login, the two update
 * checks and the client lookup send no Authorization header, and the public language calls use an
 * APPTOKEN header instead. Responses typed JsonObject or ResponseBody are left for the caller to
 * interpret.
 */
package allavio.infiviz.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import allavio.infiviz.database.actions.ActionResponseBody;
import allavio.infiviz.languageselection.data.model.LanguageModel;
import allavio.infiviz.languageselection.data.model.LanguageTranslationResponse;
import allavio.infiviz.network.pojo.req.FcmReqBody;
import allavio.infiviz.network.pojo.req.LoginReqBody;
import allavio.infiviz.network.pojo.req.UploadSurveyReqBody;
import allavio.infiviz.network.pojo.req.actions.UploadActionReqBody;
import allavio.infiviz.network.pojo.req.questionnaire.UploadSurveyQuestionnaireReqBody;
import allavio.infiviz.network.pojo.req.uploadv2.ConfirmPhotoUploadModel;
import allavio.infiviz.network.pojo.req.uploadv2.SessionCountReqModel;
import allavio.infiviz.network.pojo.res.AppUpdateModel;
import allavio.infiviz.network.pojo.res.ClientResponse;
import allavio.infiviz.network.pojo.res.ConfigResponseBody;
import allavio.infiviz.network.pojo.res.FaqResponse;
import allavio.infiviz.network.pojo.res.ImagesToBeDeletedRes;
import allavio.infiviz.network.pojo.res.LoginResponse;
import allavio.infiviz.network.pojo.res.StoreResponse;
import allavio.infiviz.network.pojo.res.UpdateRequired;
import allavio.infiviz.network.pojo.res.UploadPhotoResponse;
import allavio.infiviz.network.pojo.res.compliance_details.ComplianceRes;
import allavio.infiviz.network.pojo.res.instntresults.InstantResults;
import allavio.infiviz.network.pojo.res.selfieattendance.GetUserSelfieResponse;
import allavio.infiviz.network.pojo.res.uploadv2.ConfirmUploadResModel;
import allavio.infiviz.network.pojo.res.uploadv2.ImageUploadResModel;
import allavio.infiviz.network.pojo.res.uploadv2.SelfieImageUploadResModel;
import allavio.infiviz.network.pojo.res.uploadv2.SessionCountResModel;
import allavio.infiviz.networkModels.NetworkTaskApiData;
import allavio.infiviz.storeTimeSpent.data.TimeSpentModel.StoreTimeSpentNetworkModel;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestionsDataFromApi;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /*Multipart method*/
    @Multipart
    @POST("api/v1/upload_photo/")
    Call<UploadPhotoResponse> uploadPhoto(@Header("Authorization") String Authorization, @Part MultipartBody.Part image, @PartMap Map<String, RequestBody> map);

    /**
     * Each entry in the part map becomes its own multipart form field, named by the map key, sent
     * alongside the single image part.
     */
    @Multipart
    @POST("api/v1/user-selfie/")
    Call<SelfieImageUploadResModel> syncUserSelfie(@Header("Authorization") String authorization, @Part MultipartBody.Part image, @PartMap Map<String, RequestBody> map);

    /**
     * Same multipart shape as syncUserSelfie, sent to the sync-photo endpoint and answered with an
     * ImageUploadResModel.
     */
    @Multipart
    @POST("api/v1/sync-photo/")
    Call<ImageUploadResModel> callUploadImages(@Header("Authorization") String Authorization, @Part MultipartBody.Part image, @PartMap Map<String, RequestBody> map);

    /**
     * The logcat part carries the file, and the map supplies the remaining form fields.
     */
    @Multipart
    @POST("api/v1/support/")
    Call<JsonObject> support(@Header("Authorization") String token, @Part MultipartBody.Part logcat, @PartMap Map<String, RequestBody> map);

    /**
     * The Boolean part goes through the scalars converter, so it is sent as the text true or false
     * in a part named is_survey.
     */
    @POST("api/v1/session_image_count/")
    @Multipart
    Call<JsonObject> uploadSessionCount(@Header("Authorization") String token, @PartMap Map<String, RequestBody> map, @Part("is_survey") Boolean isSurvey);

    /**
     * Same form layout as uploadSessionCount, posted to shot_log.
     */
    @POST("api/v1/shot_log/")
    @Multipart
    Call<JsonObject> sendShotLog(@Header("Authorization") String token, @PartMap Map<String, RequestBody> map, @Part("is_survey") Boolean isSurvey);

    /**
     * Gson writes SessionCountReqModel as the JSON body, and the reply is mapped to
     * SessionCountResModel.
     */
    @POST("api/v1/create-session/")
    Call<SessionCountResModel> callCreateSession(@Header("Authorization") String Authorization, @Body SessionCountReqModel sessionCountReqModel);

    /**
     * Posts a ConfirmPhotoUploadModel as JSON and parses the reply into ConfirmUploadResModel.
     */
    @POST("api/v1/confirm-photo-upload/")
    Call<ConfirmUploadResModel> callConfirmUploadImages(@Header("Authorization") String Authorization, @Body ConfirmPhotoUploadModel confirmPhotoUploadModel);

    /**
     * Connection: close asks for the socket to be closed after the reply instead of being returned
     * to the pool; no Authorization header is sent.
     */
    @Headers("Connection:close")
    @POST("api/v1/login/")
    Call<LoginResponse> login(@Body LoginReqBody loginReqModel);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null storeId sends only
     * session_id.
     */
    @GET("api/v3/get_instant_result/")
    Call<InstantResults> getInstantResult(@Header("Authorization") String token, @Query("session_id") String sessionID, @Query("store_id") String storeId);

    /**
     * The version number is sent as a plain query value, for example version=106.
     */
    @Headers("Connection:close")
    @GET("api/v1/update_required/")
    Call<UpdateRequired> isUpdateRequired(@Query("version") int version);

    /**
     * A list query repeats the key, so ids [4, 7] becomes ids=4&ids=7.
     */
    @GET("api/v1/extract_facing/")
    Call<JsonObject> getResults(@Header("Authorization") String token, @Query("ids") List<Long> imageIds);

    /**
     * Same parameters as getInstantResult, sent to the session-detail endpoint, with the reply
     * left as raw JSON.
     */
    @GET("api/v1/session-detail/")
    Call<JsonObject> getReports(@Header("Authorization") String token, @Query("session_id") String sessionID, @Query("store_id") String storeId);

    /**
     * Unpaged fetch of the same endpoint that getStoresByPage reads.
     */
    @GET("api/v2/stores/")
    @Headers("Connection:close")
    Call<StoreResponse> getStores(@Header("Authorization") String token);

    /**
     * Adds page and page_size; for example, page 2 with size 50 appends ?page=2&page_size=50.
     */
    @GET("api/v2/stores/")
    @Headers("Connection:close")
    Call<StoreResponse> getStoresByPage(@Header("Authorization") String token, @Query("page") long page, @Query("page_size") long pageSize);

    /**
     * The RAM figure goes as the float's text form, so 3.5 becomes ram_info=3.5.
     */
    @GET("api/v1/config/")
    Call<ConfigResponseBody> fetchConfig(@Header("Authorization") String token, @Query("ram_info") float ramInfo);

    /**
     * Authenticated variant of fetchLanguageListBeforeLogin: same path, different header.
     */
    @GET("api/v1/language/")
    Call<List<LanguageModel>> fetchLanguageListAfterLogin(@Header("Authorization") String token);

    /**
     * Sends an app token under APPTOKEN instead of a user's Authorization value.
     */
    @GET("api/v1/language/")
    Call<List<LanguageModel>> fetchLanguageListBeforeLogin(@Header("APPTOKEN") String appTokenAsUUID);

    /**
     * The language code replaces {languageCode} in the path, URL-encoded. fullDump is sent as the
     * integer query all, and a null timestamp is left out.
     */
    @GET("api/v1/language/{languageCode}")
    Call<LanguageTranslationResponse> fetchLanguageTranslatedPrivateStrings(@Header("Authorization") String bearerToken, @Path("languageCode") String languageCode, @Query("all") int fullDump, @Query("timestamp") String lastUpdateTimestamp);

    /**
     * Same request as the private variant, authorised with APPTOKEN.
     */
    @GET("api/v1/language/{languageCode}")
    Call<LanguageTranslationResponse> fetchLanguageTranslatedPublicStrings(@Header("APPTOKEN") String appTokenAsUUID, @Path("languageCode") String languageCode, @Query("all") int fullDump, @Query("timestamp") String lastUpdateTimestamp);

    /**
     * RequestWrapper.getFcmTokenBody builds a matching body from an Android id and a token.
     */
    @POST("api/v1/fcm_token/")
    Call<JsonObject> sendFcmToken(@Header("Authorization") String authHeader, @Body FcmReqBody fcmReqBodyModel);

    /**
     * Closes the connection after the reply, like login.
     */
    @Headers("Connection:close")
    @POST("api/v1/logout/")
    Call<JsonObject> logout(@Header("Authorization") String token);

    /**
     * The explicit JSON content type matches what the Gson converter writes for the body.
     */
    @POST("api/v1/survey_sku_store/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> uploadsurvey(
            @Header("Authorization") String header,
            @Body UploadSurveyReqBody uploadSurveyReqBody);

    /**
     * Sends no authorization; the client query is the only input.
     */
    @GET("api/v1/client/")
    Call<ClientResponse> getClient(
            @Query("client") String clientUrl);

    /**
     * Token-only GET; the whole task payload parses into NetworkTaskApiData.
     */
    @GET("api/v2/tasks")
    Call<NetworkTaskApiData> getTaskFromServer(@Header("Authorization") String token);


    /*
    *
    *  For Fetching actions
    *
    * */
    @GET("api/v1/insights/actions/")
    Call<ActionResponseBody> fetchMerchandisingActions(@Header("Authorization") String token, @Query("session_id") String sessionId);


    /**
     * Token-only GET parsed into FaqResponse.
     */
    @GET("api/v1/faq/")
    Call<FaqResponse> getFaq(@Header("Authorization") String token);

    /**
     * This api uploads actions done by user for particular task.
     *
     * @param tkn             Token for Authorization
     * @param mereUploadBODY {@link UploadActionReqBody}
     */
    @POST("api/v1/insights/actions/")
    Call<ResponseBody> uploadActions(@Header("Authorization") String tkn,
                                     @Body UploadActionReqBody mereUploadBODY);


    /**
     * This api uploads the time spent in a store.
     */
    @POST("api/v1/time-spend/")
    Call<ResponseBody> uploadStoreTimeSpent(@Header("Authorization") String tkn,
                                            @Body StoreTimeSpentNetworkModel storeTimeSpentNetworkModel);

    /**
     * This api uploads the answers to the survey questionnaire.
     */
    @POST("/api/v1/insights/survey_questions/")
    Call<ResponseBody> uploadSurveyQuestionnaire(@Header("Authorization") String tkn,
                                                 @Body UploadSurveyQuestionnaireReqBody storeTimeSpentNetworkModel);


    /**
     * This api fetches the survey questions.
     */

    @GET("/api/v1/insights/survey_questions/")
    Call<SurveyQuestionsDataFromApi> getSurveyQuestionsFromCloud(@Header("Authorization") String token);
    /**
     * This api uploads images taken for actions by user.
     */
    @POST("api/v1/upload_action_evidences/")
    Call<ResponseBody> uploadActionsImages(@Header("Authorization") String token);

    /*
    * This API used for Updating polygon in web
    *  */
    @POST("api/v1/upload_polygon/")
    Call<JsonObject> uploadPolygon(@Header("Authorization") String Authorization, @Body JsonArray zonedataList);

    /**
     * Unauthenticated; type and version go as query values, and the connection is closed after the
     * reply.
     */
    @GET("api/v1/app_update/")
    @Headers("Connection: close")
    Call<AppUpdateModel> getAppUpdateStatus(@Query("type") String service, @Query("version") int versionCode);

    /**
     * GET on the same path that syncUserSelfie posts to.
     */
    @GET("api/v1/user-selfie/")
    Call<GetUserSelfieResponse> fetchUserSelfies(@Header("Authorization") String token);

    /**
     * Token-only GET parsed into ComplianceRes.
     */
    @GET("api/v1/insights/performance/")
    Call<ComplianceRes> fetchCumulativeCompilance(@Header("Authorization") String token);

    /**
     * This api call fetches the images to delete from the app because they were deleted from the cloud.
     *
     * @param tkn       Token for Authorization
     * @param timeStamp timestamp sent as query parameter
     * @return the images that need to be deleted
     */
    @GET("api/v1/on-device-ai/delete-images/")
    Call<ImagesToBeDeletedRes> fetchImagesToBeDeleted(@Header("Authorization") String tkn, @Query("timestamp") String timeStamp);
}
