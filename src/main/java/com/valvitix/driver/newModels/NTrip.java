/*
 * Models a trip read from JSON. Gson annotations map server keys onto fields, and each getter
 * returns an empty string, zero, an empty list or a new object when a value is missing, so callers
 * can chain calls without null checks. getStatus turns the raw status text into the STATUSES enum,
 * and isOnWay and isActive group those values into phases. Start and end share one nested class,
 * and the server's passenger list is kept apart from a locally filled ordered list.
 */
package com.valvitix.driver.newModels;

import com.google.gson.annotations.SerializedName;
import com.valvitix.driver.kotlinModels.Location;
import com.valvitix.driver.kotlinModels.Route;
import com.valvitix.driver.kotlinModels.ShuttlePassenger;
import com.valvitix.driver.utils.Log;

import java.util.ArrayList;

public class NTrip {
    @SerializedName("_id")
    private String id;
    @SerializedName("check_code")
    private Integer checkCode;
    @SerializedName("status")
    private String statusString;
    private ArrayList<NStatuses> statuses;
    private Statistics statistics;

    private Start start;
    /**
     * end reuses the Start type, so its JSON keys are also pickup_address, pickup_location and
     * estimate_path.
     */
    private Start end;

    @SerializedName("alliance_id")
    private NAlliance alliance;
    @SerializedName("alliance_father_id")
    private NAlliance allianceFather;

    @SerializedName("passenger_id")
    private NPassenger passenger;
    @SerializedName("passengers")
    private ArrayList<ShuttlePassenger> passengers;
    /**
     * Has no annotation, so Gson uses the field name as its key; setOrdererPassengers fills it
     * locally.
     */
    private ArrayList<ShuttlePassenger> orderedPassengers;

    @SerializedName("fix_price")
    private ArrayList<FixPrice> fixPrices;

    @SerializedName("reserve_hours")
    private Integer hours;

    @SerializedName("category")
    private String category;
    @SerializedName("type_trip")
    private String type;
    @SerializedName("type_route")
    private String type_of_route;

    @SerializedName("service_trip")
    private ServiceTrip serviceTrip;

    @SerializedName("type_service_id")
    private Service service;

    private Guest guest;

    private Price price;
    private String path;
    private String comments;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Gives the last 8 characters upper-cased, for example "65a1f0c9e2b4d7aa" becomes "E2B4D7AA".
     * Ids of 8 characters or fewer, including the empty default, are returned unchanged and not
     * upper-cased.
     */
    public String getIdShort() {
        String id = this.getId();
        if (id.length() > 8) {
            return id.substring(id.length()-8).toUpperCase();
        }else{
            return id;
        }
    }

    public Start getStart() {
        // When start is missing, each call builds a new Start whose getters all return empty
        // strings.
        return start == null ? new Start(): start;
    }

    public Start getEnd() {
        return end == null ? new Start(): end;
    }

    public NAlliance getAlliance() {
        return alliance == null ? new NAlliance() : alliance;
    }

    public NAlliance getAllianceFather() {
        return allianceFather == null ? new NAlliance() : allianceFather;
    }

    public NPassenger getPassenger() {
        return passenger == null ? new NPassenger() : passenger;
    }

    public ArrayList<ShuttlePassenger> getPassengers() {
        return passengers == null ? new ArrayList<>() : passengers;
    }

    /**
     * When nothing has been set, this returns a detached empty list, so items added to it are not
     * stored.
     */
    public ArrayList<ShuttlePassenger> getOrdererPassengers() {
        return orderedPassengers == null ? new ArrayList<>() : orderedPassengers;
    }

    /**
     * Appends rather than replaces: two calls with the same three passengers leave six entries.
     * The list is created on first use, and a null argument makes addAll throw.
     */
    public void setOrdererPassengers(ArrayList<ShuttlePassenger> values) {
        if(this.orderedPassengers == null) orderedPassengers = new ArrayList<>();
        this.orderedPassengers.addAll(values);
    }

    /**
     * The comparison is case-sensitive, so only the exact text "route" counts.
     */
    public Boolean isRoute() {
        return category != null && category.equals("route");
    }

    public Guest getGuest() {
        return guest == null ? new Guest(): guest;
    }

    /**
     * A guest counts as present when the name is non-empty, whatever the email, phone or car
     * fields hold.
     */
    public boolean hasGuest() {
        return ! this.getGuest().getName().isEmpty();
    }

    public String getCategory() {
        return category != null ? category : "";
    }

    public String getStatusString() {
        return statusString != null ? statusString : "";
    }

    public String getComments() {
        return comments != null ? comments : "";
    }

    public String getType() {
        return type != null ? type : "";
    }

    /**
     * Logs the raw value, then passes an empty string instead of null to the Route.Type lookup.
     */
    public Route.Type getTypeRoute() {
        Log.print("type_route:"+type_of_route);
        return Route.Type.Companion.from(type_of_route != null ? type_of_route : "");
    }

    /**
     * Exact, case-sensitive match, unlike getStatus, which lower-cases first.
     */
    public boolean isReservation() {
        return this.getType().equals("reservation");
    }

    public Integer getCheckCode() {
        return checkCode != null ? checkCode : 0;
    }

    public Statistics getStatistics() {
        return statistics == null ? new Statistics() : statistics;
    }

    public Price getPrice() {
        return price == null ? new Price(): price;
    }

    public Integer getHours() {
        return hours != null ? hours : 0;
    }

    public String getPath() {
        return path != null ? path : "";
    }

    public Service getService() {
        return service == null ? new Service(): service;
    }

    public ServiceTrip getServiceTrip() {
        return serviceTrip == null ? new ServiceTrip() : serviceTrip;
    }

    /**
     * Matching ignores case, so "OnWay" gives ON_WAY. Any unlisted text, including the empty
     * default and "on_way", falls to UNKNOWN.
     */
    public STATUSES getStatus() {
        switch (this.getStatusString().toLowerCase()) {
            case "starting":
                return STATUSES.STARTING;
            case "cancelled":
                return STATUSES.CANCELLED;
            case "reserved":
                return STATUSES.RESERVED;
            case "onway":
                return STATUSES.ON_WAY;
            case "started":
                return STATUSES.STARTED;
            case "near":
                return STATUSES.NEAR;
            case "arrived":
                return STATUSES.ARRIVED;
            case "finished":
                return STATUSES.FINISHED;
            case "normalized":
                return STATUSES.NORMALIZED;
            default:
                return STATUSES.UNKNOWN;
        }
    }

    public ArrayList<NStatuses> getStatuses() {
        return statuses == null ? new ArrayList<>() : statuses;
    }

    /**
     * True for STARTING, ON_WAY and NEAR. This overlaps isActive on ON_WAY and NEAR, but STARTING
     * counts only here, and STARTED and ARRIVED count only in isActive.
     */
    public boolean isOnWay() {
        switch (this.getStatus()) {
            case STARTING:
            case ON_WAY:
            case NEAR:
                return true;
            default:
                return false;
        }
    }

    public boolean isActive() {
        switch (this.getStatus()) {
            case ON_WAY:
            case NEAR:
            case STARTED:
            case ARRIVED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Needs a non-empty end address that differs exactly from the start address. If both are
     * "Calle 1" the result is false, and an empty end gives false even when a start is set.
     */
    public boolean hasDestination() {
        String endAddress = this.getEnd().getAddress();
        return ! endAddress.isEmpty() && !endAddress.equals(this.getStart().getAddress());
    }

    public ArrayList<FixPrice> getFixPrices() {
        return fixPrices == null ? new ArrayList<>() : fixPrices;
    }

    public enum STATUSES {
        STARTED,
        ON_WAY,
        RESERVED,
        STARTING,
        PICKUP,
        NEAR,
        ARRIVED,
        CANCELLED,
        FINISHED,
        NORMALIZED,
        UNKNOWN
    };


    /**
     * Used for both trip ends, so date, finished_date and estimate_path are read the same way for
     * the start and the end.
     */
    public class Start {
        @SerializedName("pickup_address")
        private String address;
        @SerializedName("pickup_location")
        private ArrayList<Double> pickupLocation;
        @SerializedName("finished_date")
        private String finishedDate;
        private String date;
        @SerializedName("estimate_path")
        private String path;

        public String getPath() {
            return path == null ? "" : path;
        }

        public String getAddress() {
            return address != null ? address : "";
        }

        public String getFinishedDate() {
            return finishedDate != null ? finishedDate : "";
        }

        public String getDate() {
            return date != null ? date : "";
        }

        public Location getLocation() {
            // A null list or any size other than two gives a default Location. Otherwise the two
            // entries are passed in list order.
            if(pickupLocation == null || (pickupLocation != null && pickupLocation.size() != 2)) return new Location();
            return new Location(pickupLocation.get(0),pickupLocation.get(1));
        }
    }

    public class Statistics {
        private Integer distance;
        private Integer time;

        public Integer getDistance() {
            return distance != null ? distance : 0;
        }

        public Integer getTime() {
            return time != null ? time : 0;
        }
    }

    public class Price {
        @SerializedName("driver_subtotal")
        private Number total;

        public Number getTotal() {
            // intValue truncates, so a subtotal of 12.7 comes back as 12, and the returned Number
            // is always an Integer.
            return total != null ? total.intValue() : 0;
        }
    }

    public class FixPrice{
        @SerializedName("value_driver")
        private Number total;
        @SerializedName("comments_driver")
        private String concept;
        private String date;

        /**
         * Unlike Price.getTotal, this returns the parsed Number as it is, keeping any fraction;
         * only a missing value becomes 0.
         */
        public Number getTotal() {
            return total == null ? 0 : total;
        }

        public String getDate() {
            return date != null ? date : "";
        }

        public String getConcept() {
            return concept != null ? concept : "";
        }
    }

    public class NStatuses {
        private String status;
        private String date;
        private ArrayList<Double> location;

        public String getStatus() {
            return status != null ? status : "";
        }

        public String getDate() {
            return date != null ? date : "";
        }

        /**
         * Same rule as Start.getLocation: anything but exactly two coordinates gives a default
         * Location.
         */
        public Location getLocation(){
            if(location == null || (location != null && location.size() != 2)) return new Location();
            return new Location(location.get(0),location.get(1));
        }
    }

    public class Service {
        private String name;

        /**
         * Maps known service names for display, ignoring case: "SUV" gives "Camioneta" and
         * "pickup" gives "Aeropuerto". Other names keep their original casing, and a missing name
         * gives an empty string.
         */
        public String getName() {
            if(name == null) return "";
            switch (name.toLowerCase()) {
                case "van":
                    return "Van";
                case "suv":
                    return "Camioneta";
                case "pickup":
                    return "Aeropuerto";
                default:
                    return name;
            }
        }
    }
}
