/*
 * Parses comma-separated files and bulk-inserts them through the Room DAOs. Every public method
 * reads the whole file with read, builds its model objects, then inserts them in one DAO call.
 * Nothing is inserted if parsing fails partway. The calls run on the caller's thread and throw
 * IOException if a file cannot be opened.
 */
package com.DalveMex.app.data;

import android.content.Context;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.model.OfflineTrain;
import com.DalveMex.app.model.StationCode;
import com.DalveMex.app.model.StationItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the local tables from data files: the station and train lists bundled in assets
 * (code,name), and the offline train file downloaded from the server (one row per stop). Each
 * file starts with a header line.
 */
public class DataFileExporter {

    /** Fills the train code table from the bundled train list. */
    public static void importData(Context context) throws IOException {
        // Each row's first two columns go to StationCode in file order. A row with fewer than two
        // fields throws ArrayIndexOutOfBoundsException.
        List<StationCode> trains = new ArrayList<>();
        // read closes the asset stream when it finishes.
        for (String[] row : read(context.getAssets().open("trains.csv"))) {
            trains.add(new StationCode(row[0], row[1]));
        }
        AppDatabase.getInstance(context).getTrainCodeDao().insertTrains(trains);
    }

    /** Fills the station table from the bundled station list. */
    public static void export(Context context) throws IOException {
        List<StationItem> stations = new ArrayList<>();
        for (String[] row : read(context.getAssets().open("stations.csv"))) {
            // The columns are passed in reverse: the second column is the first constructor
            // argument.
            stations.add(new StationItem(row[1], row[0]));
        }
        AppDatabase.getInstance(context).getStationNameDao().insertAll(stations);
    }

    /** Imports the downloaded offline train file into the offline table. */
    public static void export(Context context, File file) throws IOException {
        List<OfflineTrain> stops = new ArrayList<>();
        for (String[] row : read(new FileInputStream(file))) {
            // The file's twelve columns must follow the OfflineTrain constructor order, the same
            // order OfflineDataDaoImpl reads back. A shorter row throws
            // ArrayIndexOutOfBoundsException before anything is inserted.
            stops.add(new OfflineTrain(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7], row[8],
                    row[9], row[10], row[11]));
        }
        // insertAll wraps the whole list in one transaction, so the import is all or nothing.
        AppDatabase.getInstance(context).getOfflineDataDao().insertAll(stops);
    }

    /** The rows after the header line, split on commas; blank lines are skipped. */
    private static List<String[]> read(InputStream in) throws IOException {
        List<String[]> rows = new ArrayList<>();
        // Closing the reader also closes the given stream. UTF-8 is set explicitly so the result
        // does not depend on the device's default charset.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            // This first read discards the header. For an empty file it returns null, the loop
            // then reads null again, and the result is an empty list.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    // The limit -1 keeps trailing empty fields, so "a,b," gives three entries, not
                    // two. The row widths that callers index into stay stable.
                    rows.add(line.split(",", -1));
                }
            }
        }
        return rows;
    }
}
