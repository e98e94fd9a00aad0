/*
 * Declares the GET endpoints of the app's rail data services as a Retrofit interface: PNR status,
 * seat availability, fares, station and train lookups, routes, live arrivals and running status,
 * waitlist prediction, special, cancelled and rescheduled trains, coach layout, and a CSV
 * download. Each method fills the {name} slots of its path from its arguments, and Retrofit
 * resolves the path against the base URL of the Retrofit instance that creates the interface.
 * Methods returning Call are run by the caller with execute or enqueue. Single results need the
 * RxJava2 call adapter that RetrofitProvider registers, and JsonObject or model results need its
 * Gson converter.
 */
package com.DalveMex.app.Retrofit;

import io.reactivex.Single;

import android.support.annotation.Keep;

import okhttp3.ResponseBody;

import com.DalveMex.app.model.CancelTrainResponse;
import com.DalveMex.app.model.CoachPositionResponse;
import com.DalveMex.app.model.LiveStationData;
import com.DalveMex.app.model.TrainRoutesResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

@Keep
public interface ApiServices {
    /**
     * The leading slash makes this path resolve from the host root, dropping any path segments of
     * the base URL; a ResponseBody result is passed on raw, without the Gson converter.
     */
    @GET("/trainkt/api/get_api_key/param/indianrailapi")
    Call<ResponseBody> getApi();

    @GET("v2/pnr-status/pnr/{pnr}/apikey/YOUR_API_KEY/")
    Call<ResponseBody> getPnrStatus(@Path("pnr") String pnr);

    /**
     * Shares its exact path with getSeatAvailabiltyRx below; only the return type differs: a Call
     * the caller runs itself, or a Single that runs when subscribed.
     */
    @GET("v2/check-seat/train/{train_number}/source/{stn_code}/dest/{dest_code}/date/{date}/pref/{class_code}/quota/{quota_code}/apikey/YOUR_API_KEY/")
    Call<JsonObject> getSeatAvailabilty(@Path("train_number") String train_number, @Path("stn_code") String stn_code,
                                  @Path("dest_code") String dest_code, @Path("date") String date,
                                  @Path("class_code") String class_code, @Path("quota_code") String quota_code);

    @GET("v2/check-seat/train/{train_number}/source/{stn_code}/dest/{dest_code}/date/{date}/pref/{class_code}/quota/{quota_code}/apikey/YOUR_API_KEY/")
    Single<JsonObject> getSeatAvailabiltyRx(@Path("train_number") String train_number, @Path("stn_code") String stn_code,
                                             @Path("dest_code") String dest_code, @Path("date") String date,
                                             @Path("class_code") String class_code, @Path("quota_code") String quota_code);

    @GET("api/v2/SeatAvailability/apikey/{apikey}/TrainNumber/{train_number}/From/{from_code}/To/{to_code}/Date/{date}/Quota/GN/Class/{class_code}")
    Single<JsonObject> getSeatAvailabiltyRxNewApi(@Path("train_number") String train_number, @Path("from_code") String stn_code,
                                             @Path("to_code") String dest_code, @Path("date") String date,
                                             @Path("class_code") String class_code,@Path("apikey") String api_key);

    @GET("v2/fare/train/{trainNo}/source/{source}/dest/{dest}/age/{age}/pref/{class_code}/quota/{quota_code}/date/{date}/apikey/YOUR_API_KEY/")
    Single<JsonObject> getPrice(@Path("source")String source,@Path("dest")String dest,
                                    @Path("age")String age, @Path("trainNo")String trainNo,
                                    @Path("class_code")String class_code, @Path("quota_code")String quota_code,
                                    @Path("date")String date);

    @GET("v2/suggest-station/name/{word}/apikey/YOUR_API_KEY/")
    Call<JsonObject> getstationName(@Path("word")String word);

    @GET("v2/code-to-name/code/{word}/apikey/YOUR_API_KEY/")
    Call<JsonObject> getstationNamebycode(@Path("word")String word);

    @GET("v2/suggest-train/train/{word}/apikey/YOUR_API_KEY/")
    Call<JsonObject> getTrainName(@Path("word")String word);

    @GET("v2/name-number/train/{number}/apikey/YOUR_API_KEY/")
    Call<ResponseBody> getTraindetails_few(@Path("number")String number);

    @GET("v2/route/train/{number}/apikey/YOUR_API_KEY/")
    Single<JsonObject> getTraindetails(@Path("number")String number);

    /**
     * The leading slash again resolves from the host root; the window of 4 hours is fixed in the
     * path, and Gson reads the body into LiveStationData.
     */
    @GET("/v2/arrivals/station/{stationCode}/hours/4/apikey/YOUR_API_KEY/")
    Call<LiveStationData> getLiveStation(@Path("stationCode")String stationCode);

    /**
     * Takes date before trainNumber although the URL puts the train first; getLiveTrackNewVersion
     * below adds a station segment between them.
     */
    @GET("v2/live/train/{trainNumber}/date/{date}/apikey/YOUR_API_KEY/")
    Call<JsonObject> getLiveTrack(@Path("date")String date,@Path("trainNumber")String trainNumber);
    @GET("v2/live/train/{trainNumber}/station/{station}/date/{date}/apikey/YOUR_API_KEY/")
    Call<JsonObject> getLiveTrackNewVersion(@Path("date")String date, @Path("station")String station, @Path("trainNumber")String trainNumber);

    @GET("trainkt/api/get_prediction/date/{date}/wt_list_no/{wlNO}/type/{type}/class/{class}")
    Single<JsonObject> getPridiction(@Path("date") String date, @Path("wlNO") String wlno, @Path("type") String type, @Path("class") String class_);

    @GET("api/v2/PNRCheck/apikey/{api}/PNRNumber/{pnr}/Route/1/")
    Call<JsonObject> getPnrStatusFromindianrailapi(@Path("api") String apiKey, @Path("pnr") String pnr);

    @GET("api/v2/TrainBetweenStation/apikey/YOUR_INDIANRAILAPI_KEY/From/{source}/To/{dest}")
    Single<JsonObject> getAvailableTrainsforRxIndianRailway(@Path("source")String source,@Path("dest")String dest);

    @GET("v2/between/source/{source}/dest/{dest}/date/{date}/apikey/YOUR_API_KEY/")
    Call<JsonObject> getAvailableTrains(@Path("source")String source, @Path("dest")String dest, @Path("date")String date);

    @GET("v2/between/source/{source}/dest/{dest}/date/{date}/apikey/YOUR_API_KEY/")
    Single<JsonObject> getAvailableTrainsforRx(@Path("source")String source, @Path("dest")String dest, @Path("date")String date);

    @GET("api/v2/TrainInformation/apikey/{ApiKey}/TrainNumber/{TrainNumber}/")
    Call<JsonObject> getTrainDetailsByTrainNumber(@Path("ApiKey")String ApiKey,@Path("TrainNumber")String number);

    @GET("api/v2/SpecialTrains/apikey/{ApiKey}")
    Single<ResponseBody> getSpecialTrain(@Path("ApiKey")String apiKey);

    @GET("api/v2/CoachLayout/apikey/{ApiKey}/TrainNumber/{TrainNumber}")
    Call<CoachPositionResponse> getCoachPosition(@Path("ApiKey")String ApiKey,@Path("TrainNumber")String TrainNumber);

    @GET("api/v2/CancelledTrains/apikey/{ApiKey}/Date/{date}")
    Call<CancelTrainResponse> getCancelledTrain(@Path("ApiKey")String ApiKey, @Path("date")String date);

    @GET("api/v2/RescheduledTrains/apikey/{ApiKey}/Date/{date}")
    Call<TrainRoutesResponse> getReschduleTRain(@Path("ApiKey")String ApiKey, @Path("date")String date);

    @GET("offline_details.csv")
    @Streaming
    Single<Response<ResponseBody>> downloadFile();
}
