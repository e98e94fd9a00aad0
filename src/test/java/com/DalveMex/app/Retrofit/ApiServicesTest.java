/*
 * Calls ApiServices directly through the app's Retrofit client, against the shared Ui.Server, and
 * reads the answers as Gson objects: station suggestions by prefix, a train's route, and an
 * unknown train. Calls are made synchronously, with execute() on a Call or blockingGet() on an Rx
 * source, so no waiting is needed.
 */
package com.DalveMex.app.Retrofit;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.DalveMex.app.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiServicesTest {
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    /**
     * Builds a new service from the application context for each call.
     */
    private static ApiServices api() {
        Context context = RuntimeEnvironment.getApplication();
        return RetrofitProvider.getRetrofit(context).create(ApiServices.class);
    }

    @Test
    public void suggestsStationsByPrefix() throws Exception {
        JsonObject body = api().getstationName("riv").execute().body();
        // The body carries its own response_code, which is checked besides a successful HTTP call.
        assertEquals(200, body.get("response_code").getAsInt());
        JsonObject station = body.getAsJsonArray("stations").get(0).getAsJsonObject();
        assertEquals("RVJ", station.get("code").getAsString());
        assertEquals("Riverton Junction", station.get("name").getAsString());
    }

    @Test
    public void givesTheRouteOfATrainInOrder() {
        JsonObject body = api().getTraindetails("12951").blockingGet();
        assertEquals("Kestrel Bayview Express", body.getAsJsonObject("train").get("name").getAsString());
        JsonArray route = body.getAsJsonArray("route");
        assertEquals("KSP", route.get(0).getAsJsonObject().getAsJsonObject("station").get("code").getAsString());
        // The route is ordered, so its first entry is the origin and its last is the terminus.
        assertEquals("BWC", route.get(route.size() - 1).getAsJsonObject().getAsJsonObject("station")
                .get("code").getAsString());
    }

    @Test
    public void answersAnUnknownTrainWith404() {
        // An unknown train still comes back as a body holding response_code 404, so blockingGet
        // returns it instead of failing.
        JsonObject body = api().getTraindetails("99999").blockingGet();
        assertEquals(404, body.get("response_code").getAsInt());
    }
}
