package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's servers, which can't be had here: a JDK HttpServer on 127.0.0.1 at a free
 * port, started in-process by the tests and the start command. It reads stubs/server/data.json
 * (members, PAN card rows, buses, flights) and computes every answer from the request and that
 * data; what a request changes (a new MPIN, a new member, a recorded location) stays for the next
 * request of the same server. Each answer is one JSON object on one line, in the shape the app's
 * screens parse.
 */
public class StubServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, List<String>> traces = new HashMap<>();
    private final Random random = new Random();

    private StubServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a fresh copy of the data file (system property stub.data, or the default path). */
    public static StubServer start() throws IOException {
        String path = System.getProperty("stub.data", "stubs/server/data.json");
        return new StubServer(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored data, for a check of what a request changed. */
    public JsonObject data() {
        return data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
        JsonObject answer;
        if (path.endsWith("/BusSearch.aspx")) {
            answer = busSearch(JsonParser.parseString(body).getAsJsonObject());
        } else if (path.endsWith("/GetBusSeatLayOut.aspx") || path.endsWith("/GetBoardingPointDetails.aspx")) {
            answer = busDetails(path.endsWith("/GetBusSeatLayOut.aspx"), query.get("resultIndex"), query.get("traceId"));
        } else if (path.endsWith("/FlightSearch.aspx")) {
            answer = flightSearch(JsonParser.parseString(body).getAsJsonObject());
        } else {
            answer = formOperation(decode(body));
        }
        byte[] reply = (new Gson().toJson(answer) + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Map<String, String> decode(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    // ---------------------------------------------------------------- form operations (GetResponce)

    private JsonObject formOperation(Map<String, String> form) {
        String operation = form.containsKey("OperationName") ? form.get("OperationName") : form.get("OPERATIONNAME");
        JsonObject entry = new JsonObject();
        JsonArray rows = new JsonArray();
        if ("pancardreport".equals(operation)) {
            JsonElement pancards = data.getAsJsonObject("pancards").get(form.get("msrno"));
            rows = pancards == null ? new JsonArray() : pancards.getAsJsonArray();
        } else {
            JsonObject member;
            switch (String.valueOf(operation)) {
                case "login":
                    member = member("email", form.get("email"));
                    if (member != null && member.get("password").getAsString().equals(form.get("password"))) {
                        status(entry, "1", "Welcome " + member.get("email").getAsString());
                        for (String key : new String[]{"Memberid", "Msrno", "Mpin"}) {
                            entry.add(key, member.get(key));
                        }
                    } else {
                        status(entry, "0", "Invalid email or password");
                    }
                    break;
                case "forgotpassword":
                    member = member("email", form.get("email"));
                    status(entry, member == null ? "0" : "1", member == null ? "No member with email " + form.get("email")
                            : "Your password has been sent to " + form.get("email"));
                    break;
                case "signup":
                    if (member("email", form.get("email")) != null) {
                        status(entry, "0", "Email " + form.get("email") + " is already registered");
                    } else {
                        JsonArray members = data.getAsJsonArray("members");
                        member = new JsonObject();
                        member.addProperty("email", form.get("email"));
                        member.addProperty("password", form.get("password"));
                        member.addProperty("mobile", "");
                        member.addProperty("Memberid", "M" + (1001 + members.size()));
                        member.addProperty("Msrno", String.valueOf(501 + members.size()));
                        member.addProperty("Mpin", newMpin(""));
                        member.add("locations", new JsonArray());
                        members.add(member);
                        status(entry, "1", "Registered " + form.get("email") + ", you can log in now");
                    }
                    break;
                case "changempin":
                    member = member("mobile", form.get("mobile"));
                    if (member == null) {
                        status(entry, "0", "Mobile " + form.get("mobile") + " is not registered");
                    } else {
                        member.addProperty("Mpin", newMpin(member.get("Mpin").getAsString()));
                        status(entry, "1", "A new MPIN has been sent to " + form.get("mobile"));
                    }
                    break;
                case "LocationData":
                    member = member("Msrno", form.get("MsrNo"));
                    if (member == null || !member.get("Memberid").getAsString().equals(form.get("MemberId"))) {
                        status(entry, "0", "Unknown member");
                    } else {
                        JsonObject location = new JsonObject();
                        location.addProperty("Lat", form.get("Lat"));
                        location.addProperty("Long", form.get("Long"));
                        location.addProperty("LoginIP", form.get("LoginIP"));
                        member.getAsJsonArray("locations").add(location);
                        status(entry, "1", "Location saved");
                    }
                    break;
                default:
                    status(entry, "0", "Unknown operation " + operation);
            }
            rows.add(entry);
        }
        return wrap(String.valueOf(operation), rows);
    }

    private JsonObject member(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get(field).getAsString().equals(value)) {
                return member;
            }
        }
        return null;
    }

    /** A random four-digit MPIN other than old. */
    private String newMpin(String old) {
        String mpin;
        do {
            mpin = String.format("%04d", random.nextInt(10000));
        } while (mpin.equals(old));
        return mpin;
    }

    private static void status(JsonObject entry, String code, String status) {
        entry.addProperty("ResponseCode", code);
        entry.addProperty("ResponseStatus", status);
    }

    // ---------------------------------------------------------------- buses

    private JsonObject busSearch(JsonObject request) {
        JsonObject result = new JsonObject();
        JsonArray buses = new JsonArray();
        String traceId = UUID.randomUUID().toString();
        List<String> indexes = new java.util.ArrayList<>();
        traces.put(traceId, indexes);
        JsonArray all = data.getAsJsonArray("buses");
        for (int i = 0; i < all.size(); i++) {
            JsonObject bus = all.get(i).getAsJsonObject();
            if (bus.get("originId").getAsString().equals(text(request, "originId"))
                    && bus.get("destinationId").getAsString().equals(text(request, "destinationId"))
                    && text(request, "dateOfJourney").startsWith(bus.get("date").getAsString())) {
                result.addProperty("Origin", bus.get("origin").getAsString());
                result.addProperty("Destination", bus.get("destination").getAsString());
                indexes.add(String.valueOf(i + 1));
                buses.add(busResult(bus, String.valueOf(i + 1)));
            }
        }
        result.addProperty("ResponseStatus", buses.size() > 0 ? 1 : 2);
        result.addProperty("TraceId", traceId);
        if (buses.size() == 0) {
            result.add("Error", error("No bus found on this route and date"));
        }
        result.add("BusResults", buses);
        return wrap("BusSearchResult", result);
    }

    private JsonObject busResult(JsonObject bus, String resultIndex) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"ArrivalTime", "DepartureTime", "BusType", "TravelName", "CancellationPolicies"}) {
            result.add(key, bus.get(key));
        }
        result.add("BoardingPointsDetails", bus.get("BoardingPoints"));
        result.add("DroppingPointsDetails", bus.get("DroppingPoints"));
        int available = 0;
        double lowest = Double.MAX_VALUE;
        for (JsonElement seat : seats(bus)) {
            if (!seat.getAsJsonObject().get("booked").getAsBoolean()) {
                available++;
                lowest = Math.min(lowest, publishedPrice(seat.getAsJsonObject()));
            }
        }
        result.addProperty("AvailableSeats", String.valueOf(available));
        result.addProperty("ResultIndex", resultIndex);
        JsonObject price = new JsonObject();
        price.addProperty("CurrencyCode", bus.get("CurrencyCode").getAsString());
        price.addProperty("PublishedPrice", available > 0 ? money(lowest) : "0");
        result.add("BusPrice", price);
        return result;
    }

    private static JsonArray seats(JsonObject bus) {
        JsonArray seats = new JsonArray();
        bus.getAsJsonArray("seatRows").forEach(row -> seats.addAll(row.getAsJsonArray()));
        return seats;
    }

    /** GST of 5% on the base price, split evenly into CGST and SGST. */
    private static double publishedPrice(JsonObject seat) {
        return seat.get("BasePrice").getAsDouble() * 1.05;
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    /** The bus a search of traceId listed under resultIndex, or null. */
    private JsonObject tracedBus(String resultIndex, String traceId) {
        List<String> indexes = traceId == null ? null : traces.get(traceId);
        if (indexes == null || !indexes.contains(resultIndex)) {
            return null;
        }
        return data.getAsJsonArray("buses").get(Integer.parseInt(resultIndex) - 1).getAsJsonObject();
    }

    /** The seat layout or the route of the bus a search listed, or an error for another one. */
    private JsonObject busDetails(boolean seatLayout, String resultIndex, String traceId) {
        JsonObject bus = tracedBus(resultIndex, traceId);
        JsonObject result = new JsonObject();
        result.addProperty("ResponseStatus", bus == null ? 2 : 1);
        if (bus == null) {
            result.add("Error", error("Unknown resultIndex " + resultIndex + " or traceId " + traceId));
        } else if (seatLayout) {
            result.add("SeatLayoutDetails", wrap("SeatLayout", seatLayout(bus)));
        } else {
            result.add("BoardingPointsDetails", bus.get("BoardingPoints"));
            result.add("DroppingPointsDetails", bus.get("DroppingPoints"));
        }
        return wrap(seatLayout ? "GetBusSeatLayOutResult" : "GetBusRouteDetailResult", result);
    }

    private static JsonObject seatLayout(JsonObject bus) {
        JsonArray rows = new JsonArray();
        int seatIndex = 0, maxRow = 0, maxColumn = 0;
        for (JsonElement row : bus.getAsJsonArray("seatRows")) {
            JsonArray seats = new JsonArray();
            for (JsonElement element : row.getAsJsonArray()) {
                JsonObject seat = element.getAsJsonObject();
                maxRow = Math.max(maxRow, seat.get("RowNo").getAsInt());
                maxColumn = Math.max(maxColumn, seat.get("ColumnNo").getAsInt());
                seats.add(seatDetails(seat, bus.get("CurrencyCode").getAsString(), ++seatIndex));
            }
            rows.add(seats);
        }
        JsonObject layout = new JsonObject();
        // The seat screen adds one to each, so these are the highest row and column index.
        layout.addProperty("NoOfRows", String.valueOf(maxRow));
        layout.addProperty("NoOfColumns", String.valueOf(maxColumn));
        layout.add("SeatDetails", rows);
        return layout;
    }

    private static JsonObject seatDetails(JsonObject seat, String currency, int seatIndex) {
        double base = seat.get("BasePrice").getAsDouble();
        double published = publishedPrice(seat);
        double gst = published - base;
        boolean upper = seat.get("IsUpper").getAsBoolean();
        JsonObject details = new JsonObject();
        details.addProperty("ColumnNo", seat.get("ColumnNo").getAsString());
        details.addProperty("RowNo", seat.get("RowNo").getAsString());
        details.addProperty("Height", upper ? "2" : "1");
        details.addProperty("Width", "1");
        details.addProperty("IsLadiesSeat", "false");
        details.addProperty("IsMalesSeat", "false");
        details.addProperty("IsUpper", String.valueOf(upper));
        // SeatFare is the fare before GST; PublishedPrice includes it.
        details.addProperty("SeatFare", money(base));
        details.addProperty("SeatIndex", String.valueOf(seatIndex));
        details.addProperty("SeatName", seat.get("SeatName").getAsString());
        details.addProperty("SeatType", upper ? "2" : "1");
        // true: the seat is free.
        details.addProperty("SeatStatus", String.valueOf(!seat.get("booked").getAsBoolean()));
        JsonObject price = new JsonObject();
        price.addProperty("CurrencyCode", currency);
        price.addProperty("BasePrice", money(base));
        price.addProperty("Tax", money(gst));
        for (String zero : new String[]{"OtherCharges", "Discount", "AgentCommission", "AgentMarkUp", "TDS"}) {
            price.addProperty(zero, "0.00");
        }
        price.addProperty("PublishedPrice", money(published));
        price.addProperty("PublishedPriceRoundedOff", String.valueOf(Math.round(published)));
        price.addProperty("OfferedPrice", money(published));
        price.addProperty("OfferedPriceRoundedOff", String.valueOf(Math.round(published)));
        JsonObject tax = new JsonObject();
        tax.addProperty("CGSTAmount", money(gst / 2));
        tax.addProperty("CGSTRate", "2.5");
        tax.addProperty("SGSTAmount", money(gst / 2));
        tax.addProperty("SGSTRate", "2.5");
        tax.addProperty("IGSTAmount", "0.00");
        tax.addProperty("IGSTRate", "0");
        tax.addProperty("CessAmount", "0.00");
        tax.addProperty("CessRate", "0");
        tax.addProperty("TaxableAmount", money(base));
        price.add("GST", tax);
        details.add("Price", price);
        return details;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", 2);
        error.addProperty("ErrorMessage", message);
        return error;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    // ---------------------------------------------------------------- flights

    private JsonObject flightSearch(JsonObject request) {
        JsonObject segment = request.getAsJsonArray("Segments").get(0).getAsJsonObject();
        String origin = text(segment, "Origin"), destination = text(segment, "Destination");
        int passengers = Integer.parseInt(text(request, "AdultCount").isEmpty() ? "1" : text(request, "AdultCount"));
        JsonArray results = new JsonArray();
        results.add(flights(origin, destination, text(segment, "PreferredDepartureTime"), passengers, "OB"));
        if (!"1".equals(text(request, "JourneyType"))) {
            results.add(flights(destination, origin, text(segment, "PreferredArrivalTime"), passengers, "IB"));
        }
        JsonObject response = new JsonObject();
        response.addProperty("ResponseStatus", results.get(0).getAsJsonArray().size() > 0 ? 1 : 2);
        response.addProperty("TraceId", UUID.randomUUID().toString());
        response.addProperty("Origin", origin);
        response.addProperty("Destination", destination);
        response.add("Results", results);
        JsonObject answer = wrap("Result", wrap("Response", response));
        // 400 is the status under which the flight search screen reads the result.
        answer.addProperty("StatusCode", 400);
        return answer;
    }

    /** The flights from origin to destination leaving on the date that dateTime starts with. */
    private JsonArray flights(String origin, String destination, String dateTime, int passengers, String prefix) {
        JsonArray found = new JsonArray();
        JsonArray all = data.getAsJsonArray("flights");
        for (int i = 0; i < all.size(); i++) {
            JsonObject flight = all.get(i).getAsJsonObject();
            JsonArray legs = flight.getAsJsonArray("legs");
            JsonObject first = legs.get(0).getAsJsonObject(), last = legs.get(legs.size() - 1).getAsJsonObject();
            if (first.get("from").getAsString().equals(origin) && last.get("to").getAsString().equals(destination)
                    && dateTime.length() >= 10 && first.get("dep").getAsString().startsWith(dateTime.substring(0, 10))) {
                found.add(flightResult(flight, prefix + (i + 1), passengers));
            }
        }
        return found;
    }

    private JsonObject flightResult(JsonObject flight, String resultIndex, int passengers) {
        JsonArray legs = new JsonArray();
        JsonArray dataLegs = flight.getAsJsonArray("legs");
        LocalDateTime start = LocalDateTime.parse(dataLegs.get(0).getAsJsonObject().get("dep").getAsString());
        for (JsonElement element : dataLegs) {
            JsonObject leg = element.getAsJsonObject();
            LocalDateTime dep = LocalDateTime.parse(leg.get("dep").getAsString());
            LocalDateTime arr = LocalDateTime.parse(leg.get("arr").getAsString());
            JsonObject segment = new JsonObject();
            JsonObject airline = new JsonObject();
            for (String key : new String[]{"AirlineCode", "AirlineName", "FlightNumber", "FareClass"}) {
                airline.add(key, flight.get(key));
            }
            segment.add("Airline", airline);
            segment.add("Origin", place(leg.get("from").getAsString(), "DepTime", leg.get("dep").getAsString()));
            segment.add("Destination", place(leg.get("to").getAsString(), "ArrTime", leg.get("arr").getAsString()));
            segment.addProperty("Duration", Duration.between(dep, arr).toMinutes());
            if (dataLegs.size() > 1) {
                segment.addProperty("AccumulatedDuration", Duration.between(start, arr).toMinutes());
            }
            legs.add(segment);
        }
        JsonArray segments = new JsonArray();
        segments.add(legs);
        double base = flight.get("BaseFare").getAsDouble() * passengers;
        double tax = flight.get("Tax").getAsDouble() * passengers;
        JsonObject fare = new JsonObject();
        fare.addProperty("BaseFare", money(base));
        fare.addProperty("Tax", money(tax));
        fare.addProperty("PublishedFare", money(base + tax));
        JsonObject breakdown = new JsonObject();
        breakdown.add("Currency", flight.get("Currency"));
        breakdown.addProperty("PassengerCount", passengers);
        JsonArray fareBreakdown = new JsonArray();
        fareBreakdown.add(breakdown);
        JsonObject result = new JsonObject();
        result.addProperty("ResultIndex", resultIndex);
        result.add("AirlineCode", flight.get("AirlineCode"));
        result.add("IsLCC", flight.get("IsLCC"));
        result.add("GSTAllowed", flight.get("GSTAllowed"));
        result.add("IsGSTMandatory", flight.get("IsGSTMandatory"));
        result.add("Segments", segments);
        result.add("Fare", fare);
        result.add("FareBreakdown", fareBreakdown);
        return result;
    }

    private JsonObject place(String code, String timeKey, String time) {
        JsonObject airport = new JsonObject();
        airport.addProperty("AirportCode", code);
        airport.add("AirportName", data.getAsJsonObject("airports").get(code));
        JsonObject place = new JsonObject();
        place.add("Airport", airport);
        place.addProperty(timeKey, time);
        return place;
    }
}
