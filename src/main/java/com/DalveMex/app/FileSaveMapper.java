/*
 * Maps each download response to an Observable that writes the response body to a file when
 * subscribed.
 */
package com.DalveMex.app;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.ResponseBody;
import retrofit2.Response;

class FileSaveMapper implements Function<Response<ResponseBody>, ObservableSource<File>> {
    final DashboardActivityNew activity;

    FileSaveMapper(DashboardActivityNew dashboardActivityNew) {
        activity = dashboardActivityNew;
    }

    @Override
    public ObservableSource<File> apply(Response<ResponseBody> response) throws Exception {
        // Observable.create defers the work, so nothing is written until the returned source is
        // subscribed.
        return Observable.create(new FileWriteEmitter(this, response));
    }
}
