/*
 * Writes a response body to a file named "Data" in the public Downloads directory and stores that
 * file on the activity as dataFile. It then emits the file and completes; an IOException goes to
 * onError instead.
 */
package com.DalveMex.app;

import android.os.Environment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Response;

class FileWriteEmitter implements ObservableOnSubscribe<File> {
    final FileSaveMapper mapper;
    final Response response;

    FileWriteEmitter(FileSaveMapper fileSaveMapper, Response apiResponse) {
        mapper = fileSaveMapper;
        response = apiResponse;
    }

    @Override
    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
        try {
            // The same path is used each time, and Okio.sink opens it without appending, so a new
            // download replaces the previous file.
            mapper.activity.dataFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsoluteFile(), "Data");
            BufferedSink sink = Okio.buffer(Okio.sink(mapper.activity.dataFile));
            // writeAll drains the body's source into the buffered sink; close flushes it before
            // the file is emitted.
            sink.writeAll(((ResponseBody) response.body()).source());
            sink.close();
            emitter.onNext(mapper.activity.dataFile);
            // onComplete is what makes DashboardFileObserver start the export.
            emitter.onComplete();
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
