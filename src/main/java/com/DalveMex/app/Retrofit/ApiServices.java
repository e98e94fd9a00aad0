package com.DalveMex.app.Retrofit;

import a.a.o;

import android.support.annotation.Keep;

import b.be;

import com.DalveMex.app.model.CancelTrainResponse;
import com.DalveMex.app.model.CoachPositionResponse;
import com.DalveMex.app.model.LiveStationData;
import com.DalveMex.app.model.TrainRoutesResponse;
import com.google.a.y;

import d.aw;
import d.c.f;
import d.c.s;
import d.c.w;
import d.g;

@Keep
public interface ApiServices {
    /**
     * Each {placeholder} in a path has a parameter annotated with the same name.
     */
    @f(a = "/trainkt/api/get_api_key/param/indianrailapi")
    g<be> getApi();

    @f(a = "v2/pnr-status/pnr/{pnr}/apikey/YOUR_API_KEY/")
    g<be> getPnrStatus(@s(a = "pnr") String pnr);

    /**
     * Same path as getSeatAvailabiltyRx. Only the return type differs, so change both paths
     * together.
     */
    @f(a = "v2/check-seat/train/{train_number}/source/{stn_code}/dest/{dest_code}/date/{date}/pref/{class_code}/quota/{quota_code}/apikey/YOUR_API_KEY/")
    g<y> getSeatAvailabilty(@s(a = "train_number") String train_number, @s(a = "stn_code") String stn_code,
                                  @s(a = "dest_code") String dest_code, @s(a = "date") String date,
                                  @s(a = "class_code") String class_code, @s(a = "quota_code") String quota_code);

    @f(a = "v2/check-seat/train/{train_number}/source/{stn_code}/dest/{dest_code}/date/{date}/pref/{class_code}/quota/{quota_code}/apikey/YOUR_API_KEY/")
    o<y> getSeatAvailabiltyRx(@s(a = "train_number") String train_number, @s(a = "stn_code") String stn_code,
                                             @s(a = "dest_code") String dest_code, @s(a = "date") String date,
                                             @s(a = "class_code") String class_code, @s(a = "quota_code") String quota_code);

    /**
     * Quota is fixed to GN in the path, and the key is passed in rather than written into the
     * path. stn_code fills {from_code} and dest_code fills {to_code}.
     */
    @f(a = "api/v2/SeatAvailability/apikey/{apikey}/TrainNumber/{train_number}/From/{from_code}/To/{to_code}/Date/{date}/Quota/GN/Class/{class_code}")
    o<y> getSeatAvailabiltyRxNewApi(@s(a = "train_number") String train_number, @s(a = "from_code") String stn_code,
                                             @s(a = "to_code") String dest_code, @s(a = "date") String date,
                                             @s(a = "class_code") String class_code,@s(a = "apikey") String api_key);

    /**
     * The parameter order differs from the placeholder order in the path. Callers pass source,
     * dest, age, trainNo, class, quota, date.
     */
    @f(a = "v2/fare/train/{trainNo}/source/{source}/dest/{dest}/age/{age}/pref/{class_code}/quota/{quota_code}/date/{date}/apikey/YOUR_API_KEY/")
    o<y> getPrice(@s(a = "source")String source,@s(a = "dest")String dest,
                                    @s(a = "age")String age, @s(a = "trainNo")String trainNo,
                                    @s(a = "class_code")String class_code, @s(a = "quota_code")String quota_code,
                                    @s(a = "date")String date);

    @f(a = "v2/suggest-station/name/{word}/apikey/YOUR_API_KEY/")
    g<y> getstationName(@s(a = "word")String word);

    @f(a = "v2/code-to-name/code/{word}/apikey/YOUR_API_KEY/")
    g<y> getstationNamebycode(@s(a = "word")String word);

    @f(a = "v2/suggest-train/train/{word}/apikey/YOUR_API_KEY/")
    g<y> getTrainName(@s(a = "word")String word);

    @f(a = "v2/name-number/train/{number}/apikey/YOUR_API_KEY/")
    g<be> getTraindetails_few(@s(a = "number")String number);

    @f(a = "v2/route/train/{number}/apikey/YOUR_API_KEY/")
    o<y> getTraindetails(@s(a = "number")String number);

    /**
     * The hours segment is fixed at 4 in the path; only the station varies.
     */
    @f(a = "/v2/arrivals/station/{stationCode}/hours/4/apikey/YOUR_API_KEY/")
    g<LiveStationData> getLiveStation(@s(a = "stationCode")String stationCode);

    /**
     * date comes first in the parameter list, though the path puts the train number first.
     */
    @f(a = "v2/live/train/{trainNumber}/date/{date}/apikey/YOUR_API_KEY/")
    g<y> getLiveTrack(@s(a = "date")String date,@s(a = "trainNumber")String trainNumber);
    /**
     * Parameter order is date, station, train number; the path has train number, station, date.
     */
    @f(a = "v2/live/train/{trainNumber}/station/{station}/date/{date}/apikey/YOUR_API_KEY/")
    g<y> getLiveTrackNewVersion(@s(a = "date")String date, @s(a = "station")String station, @s(a = "trainNumber")String trainNumber);

    /**
     * class_ is used because class is a Java keyword; it fills {class}.
     */
    @f(a = "trainkt/api/get_prediction/date/{date}/wt_list_no/{wlNO}/type/{type}/class/{class}")
    o<y> getPridiction(@s(a = "date") String date, @s(a = "wlNO") String wlno, @s(a = "type") String type, @s(a = "class") String class_);

    /**
     * Route is fixed at 1, and the key is the first argument.
     */
    @f(a = "api/v2/PNRCheck/apikey/{api}/PNRNumber/{pnr}/Route/1/")
    g<y> getPnrStatusFromindianrailapi(@s(a = "api") String apiKey, @s(a = "pnr") String pnr);

    /**
     * Unlike getAvailableTrains, no date is sent and the key is part of the fixed path.
     */
    @f(a = "api/v2/TrainBetweenStation/apikey/YOUR_INDIANRAILAPI_KEY/From/{source}/To/{dest}")
    o<y> getAvailableTrainsforRxIndianRailway(@s(a = "source")String source,@s(a = "dest")String dest);

    @f(a = "v2/between/source/{source}/dest/{dest}/date/{date}/apikey/YOUR_API_KEY/")
    g<y> getAvailableTrains(@s(a = "source")String source, @s(a = "dest")String dest, @s(a = "date")String date);

    /**
     * Same path as getAvailableTrains; only the return type differs.
     */
    @f(a = "v2/between/source/{source}/dest/{dest}/date/{date}/apikey/YOUR_API_KEY/")
    o<y> getAvailableTrainsforRx(@s(a = "source")String source, @s(a = "dest")String dest, @s(a = "date")String date);

    @f(a = "api/v2/TrainInformation/apikey/{ApiKey}/TrainNumber/{TrainNumber}/")
    g<y> getTrainDetailsByTrainNumber(@s(a = "ApiKey")String ApiKey,@s(a = "TrainNumber")String number);

    @f(a = "api/v2/SpecialTrains/apikey/{ApiKey}")
    o<be> getSpecialTrain(@s(a = "ApiKey")String apiKey);

    @f(a = "api/v2/CoachLayout/apikey/{ApiKey}/TrainNumber/{TrainNumber}")
    g<CoachPositionResponse> getCoachPosition(@s(a = "ApiKey")String ApiKey,@s(a = "TrainNumber")String TrainNumber);

    @f(a = "api/v2/CancelledTrains/apikey/{ApiKey}/Date/{date}")
    g<CancelTrainResponse> getCancelledTrain(@s(a = "ApiKey")String ApiKey, @s(a = "date")String date);

    @f(a = "api/v2/RescheduledTrains/apikey/{ApiKey}/Date/{date}")
    g<TrainRoutesResponse> getReschduleTRain(@s(a = "ApiKey")String ApiKey, @s(a = "date")String date);

    /**
     * Relative file name, resolved against whichever base URL the instance was built with.
     */
    @f(a = "offline_details.csv")
    @w
    o<aw<be>> downloadFile();
}
