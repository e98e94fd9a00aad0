// Replacement railway server for local runs and tests (stand-in for the app's web APIs, which cannot be reached here).
// What each endpoint answers, computed from the data set, the request and the server's clock.
package railserver;

import static railserver.Json.obj;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import railserver.DataSet.DateRule;
import railserver.DataSet.Pnr;
import railserver.DataSet.Station;
import railserver.DataSet.Stop;
import railserver.DataSet.Train;
import railserver.DataSet.TrainClass;

/**
 * Each public method takes a request's parameter map and returns a nested map built with obj.
 * Request values are checked by private helpers that throw Failure instead of returning: 405 for a
 * malformed value, 404 for an unknown one, 210 for a date the train does not run or that cannot be
 * tracked, and 211 for a class the train lacks. Every time-dependent answer reads now(), whose
 * clock setClock can replace; the field is volatile, so a clock set on one thread is seen by
 * request threads. Live status adds each stop's fixed delay plus any rescheduling delay to the
 * scheduled times.
 */
final class Endpoints {
    /** An app-level error: the route's error body carries this code. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int code;

        Failure(int code) {
            super("code " + code, null, false, false);
            this.code = code;
        }
    }

    /** A date from a request and the format it came in, so that answers can echo that format. */
    private record RequestDate(LocalDate date, String text, DateTimeFormatter format) {
        String format(LocalDate other) {
            return other.equals(date) ? text : format.format(other);
        }
    }

    /** Times of one stop on one run. */
    private record StopRun(Stop stop, int late, LocalDateTime schArr, LocalDateTime schDep, LocalDateTime actArr,
                           LocalDateTime actDep) {
    }

    private record Position(Station station, String text) {
    }

    private record Due(LocalDateTime actual, Map<String, Object> entry) {
    }

    private record SeatDay(String date, String status, int chance) {
    }

    private record SeatQuery(Train train, Stop from, Stop to, TrainClass travelClass, List<SeatDay> days) {
    }

    private static final List<DateTimeFormatter> DATE_FORMATS = Stream.of("dd-MM-uuuu", "d-M-uuuu", "uuuu-MM-dd",
            "uuuu-M-d", "dd/MM/uuuu", "uuuuMMdd").map(p -> DateTimeFormatter.ofPattern(p)
            .withResolverStyle(ResolverStyle.STRICT)).toList();
    private static final DateTimeFormatter WIRE = DATE_FORMATS.get(0);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final List<String> APP_CLASSES = List.of("SL", "3A", "2A", "CC", "2S", "1A", "FC");
    private static final List<String> DAY_CODES = List.of("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN");
    private static final int AVAILABILITY_DAYS = 6;

    private final DataSet data;
    private volatile Clock clock = Clock.systemDefaultZone();

    Endpoints(DataSet data) {
        this.data = data;
    }

    void setClock(Clock clock) {
        this.clock = clock;
    }

    private LocalDateTime now() {
        return LocalDateTime.ofInstant(clock.instant(), ZoneId.systemDefault());
    }

    // ---- v2 family

    Map<String, Object> suggestStation(Map<String, String> p) {
        String word = p.get("word").trim().toLowerCase(Locale.ROOT);
        List<Object> found = data.stations.values().stream()
                .filter(s -> !word.isEmpty() && (s.code().toLowerCase(Locale.ROOT).startsWith(word)
                        || s.name().toLowerCase(Locale.ROOT).startsWith(word)))
                .map(Endpoints::stationJson).map(Object.class::cast).toList();
        return nonEmpty(obj("response_code", 200, "stations", found), found);
    }

    Map<String, Object> codeToName(Map<String, String> p) {
        List<Object> found = List.of(stationJson(station(p.get("word"))));
        return obj("response_code", 200, "stations", found);
    }

    Map<String, Object> suggestTrain(Map<String, String> p) {
        String word = p.get("word").trim().toLowerCase(Locale.ROOT);
        List<Object> found = data.trains.values().stream()
                .filter(t -> !word.isEmpty() && (t.number().startsWith(word)
                        || t.name().toLowerCase(Locale.ROOT).startsWith(word)))
                .map(t -> (Object) obj("number", t.number(), "name", t.name())).toList();
        return nonEmpty(obj("response_code", 200, "trains", found), found);
    }

    Map<String, Object> route(Map<String, String> p) {
        Train train = train(p.get("number"));
        List<Object> route = new ArrayList<>();
        for (Stop stop : train.stops()) {
            route.add(obj("no", stop.seq(), "station", stationJson(stop.station()), "scharr", time(stop.arrival()),
                    "schdep", time(stop.departure()), "day", String.valueOf(stop.day()),
                    "distance", String.valueOf(stop.km())));
        }
        return obj("response_code", 200, "train", obj("number", train.number(), "name", train.name(),
                "days", days(train), "classes", classes(train)), "route", route);
    }

    Map<String, Object> nameNumber(Map<String, String> p) {
        Train train = train(p.get("number"));
        return obj("response_code", 200, "train", obj("number", train.number(), "name", train.name()));
    }

    Map<String, Object> checkSeat(Map<String, String> p) {
        SeatQuery query = seats(p.get("train_number"), p.get("stn_code"), p.get("dest_code"), p.get("date"),
                p.get("class_code"), p.get("quota_code"));
        List<Object> days = query.days().stream().map(d -> (Object) obj("date", d.date(), "status", d.status())).toList();
        return obj("response_code", 200, "availability", days);
    }

    Map<String, Object> fare(Map<String, String> p) {
        Train train = train(p.get("trainNo"));
        Stop[] leg = leg(train, p.get("source"), p.get("dest"));
        date(p.get("date"));
        String quota = quota(p.get("quota_code"));
        TrainClass travelClass = travelClass(train, p.get("class_code"));
        double base = (leg[1].km() - leg[0].km()) * travelClass.farePerKm();
        double surcharge = quota.equals("TQ") ? base * train.tqPercent() / 100.0 : 0;
        long fare = Math.round(base + surcharge) + travelClass.reservationFee();
        return obj("response_code", 200, "fare", String.valueOf(fare));
    }

    Map<String, Object> between(Map<String, String> p) {
        Station from = station(p.get("source"));
        Station to = station(p.get("dest"));
        RequestDate date = date(p.get("date"));
        LocalDate today = now().toLocalDate();
        List<Object> found = new ArrayList<>();
        for (Train train : data.trains.values()) {
            Stop a = train.stop(from.code());
            Stop b = train.stop(to.code());
            if (a == null || b == null || a.seq() >= b.seq()) {
                continue;
            }
            LocalDate start = a.startFor(date.date());
            if (!data.runsOn(train, start, today)) {
                continue;
            }
            long minutes = Duration.between(a.departureOn(start), b.arrivalOn(start)).toMinutes();
            found.add(obj("number", train.number(), "name", train.name(), "src_departure_time", time(a.departure()),
                    "dest_arrival_time", time(b.arrival()),
                    "travel_time", String.format("%02d:%02d", minutes / 60, minutes % 60),
                    "from_station", stationJson(from), "to_station", stationJson(to),
                    "days", days(train), "classes", classes(train)));
        }
        return nonEmpty(obj("response_code", 200, "trains", found), found);
    }

    Map<String, Object> pnrStatus(Map<String, String> p) {
        Pnr pnr = pnr(p.get("pnr"));
        LocalDateTime now = now();
        List<Object> passengers = pnr.passengers().stream().map(x -> (Object) obj("no", x.no(),
                "booking_status", x.bookingStatus(), "current_status", x.currentStatus())).toList();
        return obj("response_code", 200, "pnr", pnr.number(), "doj", WIRE.format(pnr.journeyDate(now.toLocalDate())),
                "train", obj("number", pnr.train().number(), "name", pnr.train().name()),
                "from_station", stationJson(pnr.from().station()), "to_station", stationJson(pnr.to().station()),
                "journey_class", obj("code", pnr.travelClass()), "chart_prepared", pnr.chartPrepared(now),
                "passengers", passengers);
    }

    /** Trains due at a station (arrival, or departure at their origin) from now until now + hours. */
    Map<String, Object> liveStation(Map<String, String> p) {
        Station station = station(p.get("stationCode"));
        int hours = number(p.get("hours"));
        LocalDateTime now = now();
        LocalDate today = now.toLocalDate();
        LocalDate last = now.plusHours(hours).toLocalDate();
        List<Due> due = new ArrayList<>();
        for (Train train : data.trains.values()) {
            Stop stop = train.stop(station.code());
            if (stop == null) {
                continue;
            }
            for (LocalDate start = today.minusDays(stop.day()); !start.isAfter(last); start = start.plusDays(1)) {
                if (!data.runsOn(train, start, today)) {
                    continue;
                }
                StopRun run = stopRuns(train, start, today).get(stop.seq() - 1);
                LocalDateTime expected = stop.seq() == 1 ? run.schDep() : run.schArr();
                LocalDateTime actual = expected.plusMinutes(run.late());
                if (!actual.isBefore(now) && !expected.isAfter(now.plusHours(hours))) {
                    due.add(new Due(actual, obj("number", train.number(), "name", train.name(),
                            "expected_time", time(expected), "actual_time", time(actual), "late_min", run.late())));
                }
            }
        }
        due.sort(Comparator.comparing(Due::actual));
        List<Object> entries = due.stream().map(d -> (Object) d.entry()).toList();
        return obj("response_code", 200, "station", stationJson(station), "hours", hours, "data", entries);
    }

    /** Live status of a run along its whole route; the date is the start date at the origin. */
    Map<String, Object> liveTrain(Map<String, String> p) {
        Train train = train(p.get("trainNumber"));
        RequestDate date = trackableDate(train, p.get("date"));
        LocalDateTime now = now();
        List<Object> route = new ArrayList<>();
        for (StopRun run : stopRuns(train, date.date(), now.toLocalDate())) {
            Stop stop = run.stop();
            route.add(obj("no", stop.seq(), "station", stationJson(stop.station()), "day", String.valueOf(stop.day()),
                    "distance", String.valueOf(stop.km()), "scharr", time(stop.arrival()),
                    "schdep", time(stop.departure()), "actarr", time(run.actArr()), "actdep", time(run.actDep()),
                    "scharr_date", WIRE.format(run.schArr()), "actarr_date", WIRE.format(run.actArr()),
                    "has_arrived", !now.isBefore(run.actArr()), "has_departed", !now.isBefore(run.actDep()),
                    "latemin", run.late()));
        }
        Position position = position(train, date.date(), now);
        return obj("response_code", 200, "train", obj("number", train.number(), "name", train.name(),
                        "days", days(train)), "start_date", date.text(), "position", position.text(),
                "current_station", stationJson(position.station()), "route", route);
    }

    /** Live status of a run at one station of its route. */
    Map<String, Object> liveTrainAtStation(Map<String, String> p) {
        Train train = train(p.get("trainNumber"));
        Stop stop = train.stop(p.get("station").trim());
        if (stop == null) {
            throw new Failure(404);
        }
        RequestDate date = trackableDate(train, p.get("date"));
        LocalDateTime now = now();
        StopRun run = stopRuns(train, date.date(), now.toLocalDate()).get(stop.seq() - 1);
        return obj("response_code", 200, "train", obj("number", train.number(), "name", train.name(),
                        "days", days(train)), "station", stationJson(stop.station()),
                "position", position(train, date.date(), now).text(),
                "status", obj("scharr", time(stop.arrival()), "schdep", time(stop.departure()),
                        "actarr", time(run.actArr()), "actdep", time(run.actDep()),
                        "scharr_date", WIRE.format(run.schArr()), "has_arrived", !now.isBefore(run.actArr()),
                        "has_departed", !now.isBefore(run.actDep()), "latemin", run.late()));
    }

    // ---- api/v2 family

    Map<String, Object> trainBetweenStation(Map<String, String> p) {
        Station from = station(p.get("source"));
        Station to = station(p.get("dest"));
        List<Object> found = new ArrayList<>();
        for (Train train : data.trains.values()) {
            Stop a = train.stop(from.code());
            Stop b = train.stop(to.code());
            if (a != null && b != null && a.seq() < b.seq()) {
                found.add(obj("TrainNo", train.number(), "TrainName", train.name(), "Source", from.code(),
                        "Destination", to.code(), "DepartureTime", time(a.departure()), "ArrivalTime", time(b.arrival())));
            }
        }
        if (found.isEmpty()) {
            throw new Failure(404);
        }
        return obj("ResponseCode", 200, "TotalTrains", found.size(), "Trains", found);
    }

    Map<String, Object> seatAvailability(Map<String, String> p) {
        SeatQuery query = seats(p.get("train_number"), p.get("from_code"), p.get("to_code"), p.get("date"),
                p.get("class_code"), "GN");
        List<Object> days = query.days().stream().map(d -> (Object) obj("JourneyDate", d.date(),
                "Availability", d.status(), "Confirm", d.chance() + "%")).toList();
        return obj("ResponseCode", 200, "TrainNo", query.train().number(), "From", query.from().station().code(),
                "To", query.to().station().code(), "Class", query.travelClass().code(), "Quota", "GN",
                "Availability", days);
    }

    Map<String, Object> pnrCheck(Map<String, String> p) {
        Pnr pnr = pnr(p.get("pnr"));
        LocalDateTime now = now();
        List<Object> passengers = pnr.passengers().stream().map(x -> (Object) obj("Passenger", x.no(),
                "BookingStatus", x.bookingStatus(), "CurrentStatus", x.currentStatus())).toList();
        return obj("ResponseCode", 200, "PnrNumber", pnr.number(), "TrainNumber", pnr.train().number(),
                "TrainName", pnr.train().name(), "JourneyDate", WIRE.format(pnr.journeyDate(now.toLocalDate())),
                "From", pnr.from().station().code(), "To", pnr.to().station().code(), "JourneyClass", pnr.travelClass(),
                "ChatPrepared", pnr.chartPrepared(now) ? "YES" : "NO", "Passangers", passengers);
    }

    Map<String, Object> trainInformation(Map<String, String> p) {
        Train train = train(p.get("TrainNumber"));
        Station from = train.origin().station();
        Station to = train.terminus().station();
        return obj("ResponseCode", 200, "TrainNo", train.number(), "TrainName", train.name(),
                "Source", obj("Code", from.code(), "Name", from.name(), "Arrival", time(train.origin().departure())),
                "Destination", obj("Code", to.code(), "Name", to.name(), "Arrival", time(train.terminus().arrival())));
    }

    Map<String, Object> coachLayout(Map<String, String> p) {
        Train train = train(p.get("TrainNumber"));
        List<Object> coaches = new ArrayList<>();
        for (int i = 0; i < train.coaches().size(); i++) {
            String label = train.coaches().get(i);
            coaches.add(obj("Number", String.valueOf(i + 1), "Position", String.valueOf(i + 1), "Code", label,
                    "CoachName", label));
        }
        return obj("ResponseCode", "200", "TrainNo", train.number(), "Coaches", coaches);
    }

    Map<String, Object> cancelledTrains(Map<String, String> p) {
        RequestDate date = date(p.get("date"));
        LocalDate today = now().toLocalDate();
        List<Object> found = new ArrayList<>();
        for (DateRule rule : data.cancelled) {
            Train train = rule.train();
            if (rule.matches(date.date(), today) && train.scheduledOn(date.date(), today)) {
                Station from = train.origin().station();
                Station to = train.terminus().station();
                found.add(obj("TrainNumber", train.number(), "TrainName", train.name(), "SourceStation", from.code(),
                        "DestinationStation", to.code(), "SourceStationName", from.name(),
                        "DestinationStationName", to.name(), "StartDate", date.text()));
            }
        }
        return obj("ResponseCode", "200", "Data", found);
    }

    Map<String, Object> rescheduledTrains(Map<String, String> p) {
        RequestDate date = date(p.get("date"));
        LocalDate today = now().toLocalDate();
        List<Object> found = new ArrayList<>();
        for (DateRule rule : data.rescheduled) {
            Train train = rule.train();
            if (rule.matches(date.date(), today) && data.runsOn(train, date.date(), today)) {
                Station from = train.origin().station();
                Station to = train.terminus().station();
                LocalDateTime departs = train.origin().departureOn(date.date()).plusMinutes(rule.delayMinutes());
                found.add(obj("TrainNumber", train.number(), "TrainName", train.name(), "FromStationCode", from.code(),
                        "FromStationName", from.name(), "ToStationCode", to.code(), "ToStationName", to.name(),
                        "StartDate", date.text(), "RescheduledTime", time(departs.toLocalTime()),
                        "DelayMinutes", rule.delayMinutes()));
            }
        }
        return obj("ResponseCode", "200", "Trains", found);
    }

    /** Special trains whose period has not ended. */
    Map<String, Object> specialTrains(Map<String, String> p) {
        LocalDate today = now().toLocalDate();
        List<Object> found = new ArrayList<>();
        for (Train train : data.trains.values()) {
            if (train.special() && train.specialLast() >= 0) {
                found.add(obj("TrainNo", train.number(), "TrainName", train.name(),
                        "FromStationCode", train.origin().station().code(),
                        "ToStationCode", train.terminus().station().code(),
                        "StartDate", WIRE.format(today.plusDays(train.specialFirst())),
                        "EndDate", WIRE.format(today.plusDays(train.specialLast()))));
            }
        }
        return obj("ResponseCode", "200", "Trains", found);
    }

    // ---- trainkt family

    Map<String, Object> apiKey(Map<String, String> p) {
        return obj("status", "1", "api_key", data.settings.getProperty("api_key"));
    }

    /** Chance that a waiting-list number confirms; type 1 = PQWL/RSWL/RQWL, 2 = GNWL/RLWL, 3 = TQWL. */
    Map<String, Object> prediction(Map<String, String> p) {
        RequestDate date = date(p.get("date"));
        int waitingNumber = number(p.get("wlNO"));
        int type = number(p.get("type"));
        String classCode = p.get("class").trim().toUpperCase(Locale.ROOT);
        String[] classParams = predictionParams(classCode);
        if (waitingNumber < 1 || type < 1 || type > 3 || classParams == null) {
            throw new Failure(405);
        }
        long daysAhead = ChronoUnit.DAYS.between(now().toLocalDate(), date.date());
        int chance = chance(Integer.parseInt(classParams[0]), classCode, daysAhead, waitingNumber, type);
        return obj("status", "1", "prediction_percentage", String.valueOf(chance));
    }

    // ---- computations

    /** Seat status on the requested date and the next running dates (dates at the boarding station). */
    private SeatQuery seats(String number, String fromCode, String toCode, String dateText, String classCode,
                            String quotaText) {
        Train train = train(number);
        Stop[] leg = leg(train, fromCode, toCode);
        RequestDate date = date(dateText);
        String quota = quota(quotaText);
        TrainClass travelClass = travelClass(train, classCode);
        LocalDate today = now().toLocalDate();
        LocalDate first = leg[0].startFor(date.date());
        if (!data.runsOn(train, first, today)) {
            throw new Failure(210);
        }
        List<SeatDay> days = new ArrayList<>();
        for (LocalDate start = first; days.size() < AVAILABILITY_DAYS && start.isBefore(first.plusDays(60));
             start = start.plusDays(1)) {
            if (data.runsOn(train, start, today)) {
                LocalDate journey = start.plusDays(leg[0].day() - 1);
                days.add(seatDay(train, travelClass, start, journey, quota, date.format(journey)));
            }
        }
        return new SeatQuery(train, leg[0], leg[1], travelClass, days);
    }

    /** Booked seats against capacity: AVAILABLE, then RAC up to its allowance, then waiting list up to its limit. */
    private SeatDay seatDay(Train train, TrainClass travelClass, LocalDate start, LocalDate journey, String quota,
                            String dateText) {
        LocalDate today = now().toLocalDate();
        int seats = travelClass.seats();
        int booked = data.booked(train, travelClass, start, today);
        int rac = seats * data.intSetting("rac_percent") / 100;
        if (booked < seats) {
            return new SeatDay(dateText, "AVAILABLE-" + (seats - booked), 100);
        }
        if (booked < seats + rac) {
            return new SeatDay(dateText, "RAC-" + (booked - seats + 1), 100);
        }
        int waitingNumber = booked - seats - rac + 1;
        if (waitingNumber > data.intSetting("wl_limit")) {
            return new SeatDay(dateText, "REGRET", 0);
        }
        boolean tatkal = quota.equals("TQ");
        int chance = chance(seats, travelClass.code(), ChronoUnit.DAYS.between(today, journey), waitingNumber,
                tatkal ? 3 : 2);
        return new SeatDay(dateText, (tatkal ? "TQWL-" : "GNWL-") + waitingNumber, chance);
    }

    /** Expected releases = seats x cancellation rate x (days to journey + 1) / horizon, against the WL number. */
    private int chance(int seats, String classCode, long daysAhead, int waitingNumber, int type) {
        String[] params = predictionParams(classCode);
        double rate = params == null ? 0 : Double.parseDouble(params[1]);
        double releases = seats * rate * (Math.max(0, daysAhead) + 1) / data.intSetting("prediction.horizon_days");
        double chance = 100 * Math.min(1, releases / waitingNumber) * data.doubleSetting("prediction.type." + type);
        return (int) Math.min(99, Math.round(chance));
    }

    private String[] predictionParams(String classCode) {
        String value = data.settings.getProperty("prediction.class." + classCode);
        return value == null ? null : value.trim().split("\\s+");
    }

    /** Scheduled and actual times of every stop of the run that starts on the given date. */
    private List<StopRun> stopRuns(Train train, LocalDate start, LocalDate today) {
        List<StopRun> runs = new ArrayList<>();
        for (Stop stop : train.stops()) {
            int late = data.lateAt(train, stop.seq() - 1, start, today);
            runs.add(new StopRun(stop, late, stop.arrivalOn(start), stop.departureOn(start),
                    stop.arrivalOn(start).plusMinutes(late), stop.departureOn(start).plusMinutes(late)));
        }
        return runs;
    }

    /**
     * Where the run is at the clock and a text: the last stop it reached (the origin before it
     * starts), or once it has left that stop, the next one, which it runs to.
     */
    private Position position(Train train, LocalDate start, LocalDateTime now) {
        List<StopRun> runs = stopRuns(train, start, now.toLocalDate());
        StopRun origin = runs.get(0);
        if (now.isBefore(origin.actDep())) {
            return new Position(origin.stop().station(), "Yet to start from " + label(origin.stop())
                    + ", expected departure " + time(origin.actDep()) + " on " + WIRE.format(origin.actDep()));
        }
        StopRun reached = runs.stream().filter(r -> !now.isBefore(r.actArr())).reduce((a, b) -> b).orElseThrow();
        String late = reached.late() > 0 ? ", " + reached.late() + " min late" : ", on time";
        Station station = reached.stop().station();
        if (reached == runs.get(runs.size() - 1)) {
            return new Position(station, "Reached destination " + label(reached.stop()) + " at "
                    + time(reached.actArr()) + late);
        }
        if (now.isBefore(reached.actDep())) {
            return new Position(station, "Arrived at " + label(reached.stop()) + " at " + time(reached.actArr()) + late);
        }
        return new Position(runs.get(runs.indexOf(reached) + 1).stop().station(), "Departed " + label(reached.stop())
                + " at " + time(reached.actDep()) + late);
    }

    // ---- request values (each throws the code the app expects for a bad one)

    private Train train(String number) {
        if (!number.trim().matches("\\d{1,9}")) {
            throw new Failure(405);
        }
        Train train = data.trains.get(String.valueOf(Integer.parseInt(number.trim())));
        if (train == null) {
            throw new Failure(404);
        }
        return train;
    }

    private Station station(String code) {
        Station station = data.stations.get(code.trim().toUpperCase(Locale.ROOT));
        if (station == null) {
            throw new Failure(404);
        }
        return station;
    }

    /** Boarding and alighting stops, the first before the second. */
    private static Stop[] leg(Train train, String fromCode, String toCode) {
        Stop from = train.stop(fromCode.trim());
        Stop to = train.stop(toCode.trim());
        if (from == null || to == null || from.seq() >= to.seq()) {
            throw new Failure(404);
        }
        return new Stop[] {from, to};
    }

    private static RequestDate date(String text) {
        for (DateTimeFormatter format : DATE_FORMATS) {
            try {
                return new RequestDate(LocalDate.parse(text.trim(), format), text, format);
            } catch (DateTimeParseException e) {
                // try the next format
            }
        }
        throw new Failure(405);
    }

    /** A run date that live status covers: today - 2 .. today + 1 and a day the train runs, else 210. */
    private RequestDate trackableDate(Train train, String text) {
        RequestDate date = date(text);
        LocalDate today = now().toLocalDate();
        if (date.date().isBefore(today.minusDays(2)) || date.date().isAfter(today.plusDays(1))
                || !data.runsOn(train, date.date(), today)) {
            throw new Failure(210);
        }
        return date;
    }

    private static String quota(String text) {
        String quota = text.trim().toUpperCase(Locale.ROOT);
        if (!quota.equals("GN") && !quota.equals("TQ")) {
            throw new Failure(405);
        }
        return quota;
    }

    private static TrainClass travelClass(Train train, String code) {
        TrainClass travelClass = train.classes().get(code.trim().toUpperCase(Locale.ROOT));
        if (travelClass == null) {
            throw new Failure(211);
        }
        return travelClass;
    }

    private Pnr pnr(String number) {
        if (!number.trim().matches("\\d{10}")) {
            throw new Failure(405);
        }
        Pnr pnr = data.pnrs.get(number.trim());
        if (pnr == null) {
            throw new Failure(404);
        }
        return pnr;
    }

    private static int number(String text) {
        if (!text.trim().matches("\\d{1,6}")) {
            throw new Failure(405);
        }
        return Integer.parseInt(text.trim());
    }

    private static Map<String, Object> nonEmpty(Map<String, Object> answer, List<?> found) {
        if (found.isEmpty()) {
            throw new Failure(404);
        }
        return answer;
    }

    // ---- JSON pieces

    private static Map<String, Object> stationJson(Station station) {
        return obj("code", station.code(), "name", station.name());
    }

    private static List<Object> days(Train train) {
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(obj("code", DAY_CODES.get(i), "runs", train.days()[i] ? "Y" : "N"));
        }
        return days;
    }

    private static List<Object> classes(Train train) {
        return APP_CLASSES.stream().map(c -> (Object) obj("code", c,
                "available", train.classes().containsKey(c) ? "Y" : "N")).toList();
    }

    private static String label(Stop stop) {
        return stop.station().name() + " (" + stop.station().code() + ")";
    }

    private static String time(LocalTime time) {
        return TIME.format(time);
    }

    private static String time(LocalDateTime time) {
        return TIME.format(time);
    }
}
