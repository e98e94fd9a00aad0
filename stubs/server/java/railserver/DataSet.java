// Replacement railway server for local runs and tests (stand-in for the app's web APIs, which cannot be reached here).
// The server's data set, read from the files beside this package on the classpath (railserver/*.csv, .txt, .properties).
package railserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Builds the whole data set in load(), in a fixed order: settings, stations, trains, booking
 * rules, PNRs, passengers, then cancelled and rescheduled rules. The order matters because each
 * later table looks up entries from earlier ones by key, and any unknown reference or inconsistent
 * row throws IllegalStateException. Trains are parsed from blocks of keyword lines separated by
 * blank lines. Stop times are a time of day plus a 1-based day counted from the start date at the
 * origin, and PNR dates and special-run periods are offsets from today. runsOn, lateAt and booked
 * combine these tables for one run.
 */
final class DataSet {
    record Station(String code, String name) {
    }

    record Stop(int seq, Station station, LocalTime arrival, LocalTime departure, int day, int km) {
        LocalDateTime arrivalOn(LocalDate start) {
            return start.plusDays(day - 1).atTime(arrival);
        }

        LocalDateTime departureOn(LocalDate start) {
            LocalDateTime departs = start.plusDays(day - 1).atTime(departure);
            return departs.isBefore(arrivalOn(start)) ? departs.plusDays(1) : departs;
        }

        /** The train's start date at its origin when it is at this stop on the given date. */
        LocalDate startFor(LocalDate dateHere) {
            return dateHere.minusDays(day - 1);
        }
    }

    record TrainClass(String code, int seats, double farePerKm, int reservationFee) {
    }

    record Train(String number, String name, boolean[] days, Integer specialFirst, Integer specialLast,
                 List<Stop> stops, Map<String, TrainClass> classes, int tqPercent, List<String> coaches, int[] delays) {
        boolean special() {
            return specialFirst != null;
        }

        Stop origin() {
            return stops.get(0);
        }

        Stop terminus() {
            return stops.get(stops.size() - 1);
        }

        Stop stop(String code) {
            return stops.stream().filter(s -> s.station().code().equalsIgnoreCase(code)).findFirst().orElse(null);
        }

        /** Runs by its timetable on this start date (cancellations aside). */
        boolean scheduledOn(LocalDate start, LocalDate today) {
            if (!days[start.getDayOfWeek().getValue() - 1]) {
                return false;
            }
            return !special() || !start.isBefore(today.plusDays(specialFirst)) && !start.isAfter(today.plusDays(specialLast));
        }
    }

    record Passenger(String no, String bookingStatus, String currentStatus) {
    }

    record Pnr(String number, Train train, int dayOffset, Stop from, Stop to, String travelClass, String quota,
               String chart, List<Passenger> passengers) {
        LocalDate journeyDate(LocalDate today) {
            return today.plusDays(dayOffset);
        }

        /** Chart: Y, N, or prepared from the given hours before departure from the boarding station. */
        boolean chartPrepared(LocalDateTime now) {
            if (chart.equals("Y") || chart.equals("N")) {
                return chart.equals("Y");
            }
            LocalDate start = from.startFor(journeyDate(now.toLocalDate()));
            return !now.isBefore(from.departureOn(start).minusHours(Integer.parseInt(chart)));
        }
    }

    /** A cancelled or rescheduled run: start date today+N ("+N") or every such weekday ("MON".."SUN"). */
    record DateRule(Train train, String when, int delayMinutes) {
        boolean matches(LocalDate start, LocalDate today) {
            if (when.startsWith("+") || when.startsWith("-")) {
                return start.equals(today.plusDays(Integer.parseInt(when)));
            }
            return start.getDayOfWeek().name().startsWith(when);
        }
    }

    record BookingRule(String train, String travelClass, int base, int weekendExtra, int dropPerDay) {
        boolean matches(Train t, TrainClass c) {
            return (train.equals("*") || train.equals(t.number())) && (travelClass.equals("*") || travelClass.equals(c.code()));
        }
    }

    final Map<String, Station> stations = new LinkedHashMap<>();
    final Map<String, Train> trains = new LinkedHashMap<>();
    final List<BookingRule> bookingRules = new ArrayList<>();
    final Map<String, Pnr> pnrs = new LinkedHashMap<>();
    final List<DateRule> cancelled = new ArrayList<>();
    final List<DateRule> rescheduled = new ArrayList<>();
    final Properties settings = new Properties();

    static DataSet load() {
        DataSet data = new DataSet();
        try (InputStream in = resource("settings.properties")) {
            data.settings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String[] row : rows("stations.csv")) {
            data.stations.put(row[0], new Station(row[0], row[1]));
        }
        data.loadTrains();
        for (String[] row : rows("bookings.csv")) {
            data.bookingRules.add(new BookingRule(row[0], row[1], Integer.parseInt(row[2]), Integer.parseInt(row[3]),
                    Integer.parseInt(row[4])));
        }
        for (String[] row : rows("pnrs.csv")) {
            Train train = data.train(row[1]);
            Stop from = train.stop(row[3]);
            Stop to = train.stop(row[4]);
            require(from != null && to != null && from.seq() < to.seq() && train.classes().containsKey(row[5]),
                    "PNR " + row[0] + ": stops or class not on train " + row[1]);
            data.pnrs.put(row[0], new Pnr(row[0], train, Integer.parseInt(row[2]), from, to, row[5], row[6], row[7],
                    new ArrayList<>()));
        }
        for (String[] row : rows("passengers.csv")) {
            Pnr pnr = data.pnrs.get(row[0]);
            require(pnr != null, "passenger of unknown PNR " + row[0]);
            String[] current = row[3].split("/");
            require(!current[0].equals("CNF") || pnr.train().coaches().contains(current[1]),
                    "PNR " + row[0] + ": coach not in layout: " + row[3]);
            pnr.passengers().add(new Passenger(row[1], row[2], row[3]));
        }
        for (String[] row : rows("cancelled.csv")) {
            data.cancelled.add(new DateRule(data.train(row[0]), row[1], 0));
        }
        for (String[] row : rows("rescheduled.csv")) {
            data.rescheduled.add(new DateRule(data.train(row[0]), row[1], Integer.parseInt(row[2])));
        }
        return data;
    }

    private void loadTrains() {
        for (String block : read("trains.txt").split("\n\\s*\n")) {
            String number = null;
            String name = null;
            boolean[] days = new boolean[7];
            Integer specialFirst = null;
            Integer specialLast = null;
            List<Stop> stops = new ArrayList<>();
            Map<String, TrainClass> classes = new LinkedHashMap<>();
            int tqPercent = 0;
            List<String> coaches = List.of();
            int[] delays = new int[0];
            for (String line : block.split("\n")) {
                String[] f = line.trim().split("\\s+");
                switch (f[0]) {
                    case "train" -> {
                        number = f[1];
                        name = line.trim().substring(line.trim().indexOf(number) + number.length()).trim();
                    }
                    case "days" -> {
                        for (int i = 0; i < 7; i++) {
                            days[i] = f[1].charAt(i) == '1';
                        }
                    }
                    case "special" -> {
                        specialFirst = Integer.parseInt(f[1]);
                        specialLast = Integer.parseInt(f[2]);
                    }
                    case "stop" -> {
                        Station station = stations.get(f[1]);
                        require(station != null, "train " + number + ": unknown station " + f[1]);
                        stops.add(new Stop(stops.size() + 1, station, LocalTime.parse(f[2]), LocalTime.parse(f[3]),
                                Integer.parseInt(f[4]), Integer.parseInt(f[5])));
                    }
                    case "class" -> classes.put(f[1], new TrainClass(f[1], Integer.parseInt(f[2]),
                            Double.parseDouble(f[3]), Integer.parseInt(f[4])));
                    case "tq" -> tqPercent = Integer.parseInt(f[1]);
                    case "coaches" -> coaches = List.of(f).subList(1, f.length);
                    case "delay" -> delays = Arrays.stream(f).skip(1).mapToInt(Integer::parseInt).toArray();
                    default -> {
                        // a comment or an empty line
                    }
                }
            }
            if (number == null) {
                continue;
            }
            require(number.matches("[1-9][0-9]{4}") && !stops.isEmpty() && delays.length == stops.size()
                    && !coaches.isEmpty() && coaches.get(0).equals("ENG"),
                    "train " + number + ": bad number, route, delays or coaches");
            trains.put(number, new Train(number, name, days, specialFirst, specialLast, List.copyOf(stops), classes,
                    tqPercent, coaches, delays));
        }
    }

    /** Runs on this start date: scheduled and not cancelled. */
    boolean runsOn(Train train, LocalDate start, LocalDate today) {
        return train.scheduledOn(start, today) && cancelled.stream().noneMatch(r -> r.train() == train && r.matches(start, today));
    }

    int rescheduleDelay(Train train, LocalDate start, LocalDate today) {
        return rescheduled.stream().filter(r -> r.train() == train && r.matches(start, today))
                .mapToInt(DateRule::delayMinutes).sum();
    }

    /** Minutes late at the stop with this index on the run that starts on the given date. */
    int lateAt(Train train, int stopIndex, LocalDate start, LocalDate today) {
        return train.delays()[stopIndex] + rescheduleDelay(train, start, today);
    }

    /** Seats booked in a class on the run that starts on the given date: the booking rule plus PNR passengers. */
    int booked(Train train, TrainClass travelClass, LocalDate start, LocalDate today) {
        BookingRule rule = bookingRules.stream().filter(r -> r.matches(train, travelClass)).findFirst()
                .orElse(new BookingRule("*", "*", 0, 0, 0));
        long daysAhead = Math.max(0, start.toEpochDay() - today.toEpochDay());
        boolean weekend = start.getDayOfWeek().getValue() >= 5;
        long load = Math.max(0, rule.base() + (weekend ? rule.weekendExtra() : 0) - rule.dropPerDay() * daysAhead);
        long passengers = pnrs.values().stream()
                .filter(p -> p.train() == train && p.travelClass().equals(travelClass.code())
                        && p.from().startFor(p.journeyDate(today)).equals(start))
                .flatMap(p -> p.passengers().stream())
                .filter(p -> !p.currentStatus().equals("CAN")).count();
        return (int) Math.round(travelClass.seats() * load / 100.0 + passengers);
    }

    int intSetting(String key) {
        return Integer.parseInt(settings.getProperty(key).trim());
    }

    double doubleSetting(String key) {
        return Double.parseDouble(settings.getProperty(key, "0").trim());
    }

    /** The file served as offline_details.csv: one row per stop of each train. */
    String offlineCsv() {
        StringBuilder out = new StringBuilder("trainNo,trainName,seq,arrivalTime,departureTime,distance,fromStation,"
                + "fromStationCode,toStation,toStationCode,cStationCode,cStation\n");
        for (Train train : trains.values()) {
            Station from = train.origin().station();
            Station to = train.terminus().station();
            for (Stop stop : train.stops()) {
                out.append(String.join(",", train.number(), train.name(), String.valueOf(stop.seq()),
                        stop.arrival().toString(), stop.departure().toString(), String.valueOf(stop.km()), from.name(),
                        from.code(), to.name(), to.code(), stop.station().code(), stop.station().name())).append('\n');
            }
        }
        return out.toString();
    }

    /** Writes the app's first-run lists stations.csv and trains.csv (code,name) into the directory. */
    void writeAssets(Path dir) throws IOException {
        Files.createDirectories(dir);
        StringBuilder stationList = new StringBuilder("code,name\n");
        stations.values().forEach(s -> stationList.append(s.code()).append(',').append(s.name()).append('\n'));
        StringBuilder trainList = new StringBuilder("code,name\n");
        trains.values().forEach(t -> trainList.append(t.number()).append(',').append(t.name()).append('\n'));
        Files.writeString(dir.resolve("stations.csv"), stationList);
        Files.writeString(dir.resolve("trains.csv"), trainList);
    }

    private Train train(String number) {
        Train train = trains.get(number);
        require(train != null, "unknown train " + number);
        return train;
    }

    /** Data rows of a CSV file: comment lines (#) and the header line skipped. */
    private static List<String[]> rows(String name) {
        List<String[]> rows = new ArrayList<>();
        boolean header = true;
        for (String line : read(name).split("\n")) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            if (!header) {
                rows.add(line.trim().split("\\s*,\\s*"));
            }
            header = false;
        }
        return rows;
    }

    private static String read(String name) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource(name), StandardCharsets.UTF_8))) {
            return String.join("\n", reader.lines().toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static InputStream resource(String name) {
        InputStream in = RailServer.class.getResourceAsStream(name);
        require(in != null, "data file railserver/" + name + " not on the classpath");
        return in;
    }

    private static void require(boolean ok, String message) {
        if (!ok) {
            throw new IllegalStateException("railserver data: " + message);
        }
    }
}
