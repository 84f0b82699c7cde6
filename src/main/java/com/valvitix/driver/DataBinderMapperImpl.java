/*
 * Turns Android layout resource ids and root-view tags into the matching data binding classes for
 * the 37 layouts listed here, and maps binding variable ids to their names. getDataBinder first
 * converts a resource id into a compact index from 1 to 37 through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the one string expected for that layout before
 * constructing the binding. getLayoutId goes the other way, from a tag string to a resource id,
 * using InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup. All tables are static
 * and filled in static initializers, so they are built once per class initialisation and shared by
 * every instance.
 */
package com.valvitix.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvitix.driver.databinding.ActivityWebviewBindingImpl;
import com.valvitix.driver.databinding.DialogContactUserBindingImpl;
import com.valvitix.driver.databinding.DialogInputSecurityCodeBindingImpl;
import com.valvitix.driver.databinding.DrawerMenuSupportBindingImpl;
import com.valvitix.driver.databinding.FragChatBindingImpl;
import com.valvitix.driver.databinding.FragDeliveryBindingImpl;
import com.valvitix.driver.databinding.FragDismissOrderBindingImpl;
import com.valvitix.driver.databinding.FragDriverConnectBindingImpl;
import com.valvitix.driver.databinding.FragDriverWorkBindingImpl;
import com.valvitix.driver.databinding.FragHomeBindingImpl;
import com.valvitix.driver.databinding.FragNextStopsBindingImpl;
import com.valvitix.driver.databinding.FragOrderListBindingImpl;
import com.valvitix.driver.databinding.FragTripBindingImpl;
import com.valvitix.driver.databinding.FragZoneMapBindingImpl;
import com.valvitix.driver.databinding.FragmentAssignedBookingsBindingImpl;
import com.valvitix.driver.databinding.FragmentAvailableBookingsBindingImpl;
import com.valvitix.driver.databinding.FragmentBillBindingImpl;
import com.valvitix.driver.databinding.FragmentGpsLocationBindingImpl;
import com.valvitix.driver.databinding.FragmentGpsModuleBindingImpl;
import com.valvitix.driver.databinding.FragmentHealthCheckBindingImpl;
import com.valvitix.driver.databinding.FragmentNavDrawerV2BindingImpl;
import com.valvitix.driver.databinding.FragmentPhotoCapturerBindingImpl;
import com.valvitix.driver.databinding.ItemAssignedBookingsBindingImpl;
import com.valvitix.driver.databinding.ItemAvailableBookingsBindingImpl;
import com.valvitix.driver.databinding.ItemContactUserBindingImpl;
import com.valvitix.driver.databinding.ItemDeliveryBindingImpl;
import com.valvitix.driver.databinding.ItemHealthOptionBindingImpl;
import com.valvitix.driver.databinding.ItemLocationBindingImpl;
import com.valvitix.driver.databinding.ItemMessageReceivedDeliveriesBindingImpl;
import com.valvitix.driver.databinding.ItemMessageSentDeliveriesBindingImpl;
import com.valvitix.driver.databinding.ItemNextStopCollapsedBindingImpl;
import com.valvitix.driver.databinding.ItemNextStopExpandedBindingImpl;
import com.valvitix.driver.databinding.ItemNextStopHeaderBindingImpl;
import com.valvitix.driver.databinding.ItemOrderBindingImpl;
import com.valvitix.driver.databinding.LayoutLoading2BindingImpl;
import com.valvitix.driver.databinding.LayoutNotConnectedBindingImpl;
import com.valvitix.driver.databinding.NavHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, a put in the static
 * block below, a switch case in getDataBinder holding its tag literal, and an entry in
 * InnerLayoutIdLookup. Adding or renaming a layout means touching all four, or lookups for it end
 * in null, 0 or an IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The compact indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * That keeps 0 free to mean that a resource id is not one of this mapper's layouts, which
   * getDataBinder tests with localizedLayoutId > 0.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 1;

  private static final int LAYOUT_DIALOGCONTACTUSER = 2;

  private static final int LAYOUT_DIALOGINPUTSECURITYCODE = 3;

  private static final int LAYOUT_DRAWERMENUSUPPORT = 4;

  private static final int LAYOUT_FRAGCHAT = 5;

  private static final int LAYOUT_FRAGDELIVERY = 6;

  private static final int LAYOUT_FRAGDISMISSORDER = 7;

  private static final int LAYOUT_FRAGDRIVERCONNECT = 8;

  private static final int LAYOUT_FRAGDRIVERWORK = 9;

  private static final int LAYOUT_FRAGHOME = 10;

  private static final int LAYOUT_FRAGNEXTSTOPS = 11;

  private static final int LAYOUT_FRAGORDERLIST = 12;

  private static final int LAYOUT_FRAGTRIP = 13;

  private static final int LAYOUT_FRAGZONEMAP = 14;

  private static final int LAYOUT_FRAGMENTASSIGNEDBOOKINGS = 15;

  private static final int LAYOUT_FRAGMENTAVAILABLEBOOKINGS = 16;

  private static final int LAYOUT_FRAGMENTBILL = 17;

  private static final int LAYOUT_FRAGMENTGPSLOCATION = 18;

  private static final int LAYOUT_FRAGMENTGPSMODULE = 19;

  private static final int LAYOUT_FRAGMENTHEALTHCHECK = 20;

  private static final int LAYOUT_FRAGMENTNAVDRAWERV2 = 21;

  private static final int LAYOUT_FRAGMENTPHOTOCAPTURER = 22;

  private static final int LAYOUT_ITEMASSIGNEDBOOKINGS = 23;

  private static final int LAYOUT_ITEMAVAILABLEBOOKINGS = 24;

  private static final int LAYOUT_ITEMCONTACTUSER = 25;

  private static final int LAYOUT_ITEMDELIVERY = 26;

  private static final int LAYOUT_ITEMHEALTHOPTION = 27;

  private static final int LAYOUT_ITEMLOCATION = 28;

  private static final int LAYOUT_ITEMMESSAGERECEIVEDDELIVERIES = 29;

  private static final int LAYOUT_ITEMMESSAGESENTDELIVERIES = 30;

  private static final int LAYOUT_ITEMNEXTSTOPCOLLAPSED = 31;

  private static final int LAYOUT_ITEMNEXTSTOPEXPANDED = 32;

  private static final int LAYOUT_ITEMNEXTSTOPHEADER = 33;

  private static final int LAYOUT_ITEMORDER = 34;

  private static final int LAYOUT_LAYOUTLOADING2 = 35;

  private static final int LAYOUT_LAYOUTNOTCONNECTED = 36;

  private static final int LAYOUT_NAVHEADER = 37;

  /**
   * Keyed by the R.layout resource id and holding the compact LAYOUT_ index. The initial capacity
   * of 37 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Runs once when the class is initialised, before any getDataBinder call can read the table.
    // Each resource id gets a distinct index; a repeated put for the same id would replace the
    // earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact_user, LAYOUT_DIALOGCONTACTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_security_code, LAYOUT_DIALOGINPUTSECURITYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_menu_support, LAYOUT_DRAWERMENUSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_chat, LAYOUT_FRAGCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_delivery, LAYOUT_FRAGDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_dismiss_order, LAYOUT_FRAGDISMISSORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_driver_connect, LAYOUT_FRAGDRIVERCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_driver_work, LAYOUT_FRAGDRIVERWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_next_stops, LAYOUT_FRAGNEXTSTOPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_order_list, LAYOUT_FRAGORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_trip, LAYOUT_FRAGTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_zone_map, LAYOUT_FRAGZONEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assigned_bookings, LAYOUT_FRAGMENTASSIGNEDBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_available_bookings, LAYOUT_FRAGMENTAVAILABLEBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill, LAYOUT_FRAGMENTBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_location, LAYOUT_FRAGMENTGPSLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_module, LAYOUT_FRAGMENTGPSMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_check, LAYOUT_FRAGMENTHEALTHCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nav_drawer_v2, LAYOUT_FRAGMENTNAVDRAWERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_capturer, LAYOUT_FRAGMENTPHOTOCAPTURER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_assigned_bookings, LAYOUT_ITEMASSIGNEDBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_available_bookings, LAYOUT_ITEMAVAILABLEBOOKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_user, LAYOUT_ITEMCONTACTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery, LAYOUT_ITEMDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_option, LAYOUT_ITEMHEALTHOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location, LAYOUT_ITEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_received_deliveries, LAYOUT_ITEMMESSAGERECEIVEDDELIVERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_sent_deliveries, LAYOUT_ITEMMESSAGESENTDELIVERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_next_stop_collapsed, LAYOUT_ITEMNEXTSTOPCOLLAPSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_next_stop_expanded, LAYOUT_ITEMNEXTSTOPEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_next_stop_header, LAYOUT_ITEMNEXTSTOPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading2, LAYOUT_LAYOUTLOADING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_not_connected, LAYOUT_LAYOUTNOTCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header, LAYOUT_NAVHEADER);
  }

  /**
   * Builds the binding for a single root view: the resource id picks a case, and the view's tag
   * must then equal that layout's expected string. For example, R.layout.frag_home maps to 10, so
   * the LAYOUT_FRAGHOME case runs, and a view tagged "layout/frag_home_0" yields a new
   * FragHomeBindingImpl. The same view passed with the id of item_order reaches the item_order
   * case and throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not in the table, get yields 0, the block is skipped, and the method
    // returns null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views from layouts not in
      // the table never raise the missing-tag error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout whose root view carries no tag cannot be matched to any tag string. This
        // step throws rather than returning a binding built on a view of unknown shape.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBVIEW: {
          // equals is called on the string literal, so a tag of any other type simply compares
          // false and leads to the exception below.
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually found, showing
          // which view was passed when a resource id and an inflated view do not belong together.
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTACTUSER: {
          if ("layout/dialog_contact_user_0".equals(tag)) {
            return new DialogContactUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contact_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTSECURITYCODE: {
          if ("layout/dialog_input_security_code_0".equals(tag)) {
            return new DialogInputSecurityCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_security_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERMENUSUPPORT: {
          if ("layout/drawer_menu_support_0".equals(tag)) {
            return new DrawerMenuSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_menu_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCHAT: {
          if ("layout/frag_chat_0".equals(tag)) {
            return new FragChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDELIVERY: {
          if ("layout/frag_delivery_0".equals(tag)) {
            return new FragDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDISMISSORDER: {
          if ("layout/frag_dismiss_order_0".equals(tag)) {
            return new FragDismissOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_dismiss_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDRIVERCONNECT: {
          if ("layout/frag_driver_connect_0".equals(tag)) {
            return new FragDriverConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_driver_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDRIVERWORK: {
          if ("layout/frag_driver_work_0".equals(tag)) {
            return new FragDriverWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_driver_work is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGNEXTSTOPS: {
          if ("layout/frag_next_stops_0".equals(tag)) {
            return new FragNextStopsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_next_stops is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGORDERLIST: {
          if ("layout/frag_order_list_0".equals(tag)) {
            return new FragOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGTRIP: {
          if ("layout/frag_trip_0".equals(tag)) {
            return new FragTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGZONEMAP: {
          if ("layout/frag_zone_map_0".equals(tag)) {
            return new FragZoneMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_zone_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSIGNEDBOOKINGS: {
          if ("layout/fragment_assigned_bookings_0".equals(tag)) {
            return new FragmentAssignedBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assigned_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVAILABLEBOOKINGS: {
          if ("layout/fragment_available_bookings_0".equals(tag)) {
            return new FragmentAvailableBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_available_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILL: {
          if ("layout/fragment_bill_0".equals(tag)) {
            return new FragmentBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPSLOCATION: {
          if ("layout/fragment_gps_location_0".equals(tag)) {
            return new FragmentGpsLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gps_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPSMODULE: {
          if ("layout/fragment_gps_module_0".equals(tag)) {
            return new FragmentGpsModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gps_module is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHCHECK: {
          if ("layout/fragment_health_check_0".equals(tag)) {
            return new FragmentHealthCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVDRAWERV2: {
          if ("layout/fragment_nav_drawer_v2_0".equals(tag)) {
            return new FragmentNavDrawerV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_drawer_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOCAPTURER: {
          if ("layout/fragment_photo_capturer_0".equals(tag)) {
            return new FragmentPhotoCapturerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_capturer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMASSIGNEDBOOKINGS: {
          if ("layout/item_assigned_bookings_0".equals(tag)) {
            return new ItemAssignedBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_assigned_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAVAILABLEBOOKINGS: {
          if ("layout/item_available_bookings_0".equals(tag)) {
            return new ItemAvailableBookingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_available_bookings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTUSER: {
          if ("layout/item_contact_user_0".equals(tag)) {
            return new ItemContactUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELIVERY: {
          if ("layout/item_delivery_0".equals(tag)) {
            return new ItemDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHOPTION: {
          if ("layout/item_health_option_0".equals(tag)) {
            return new ItemHealthOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_health_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATION: {
          if ("layout/item_location_0".equals(tag)) {
            return new ItemLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGERECEIVEDDELIVERIES: {
          if ("layout/item_message_received_deliveries_0".equals(tag)) {
            return new ItemMessageReceivedDeliveriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_received_deliveries is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGESENTDELIVERIES: {
          if ("layout/item_message_sent_deliveries_0".equals(tag)) {
            return new ItemMessageSentDeliveriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_sent_deliveries is invalid. Received: " + tag);
        }
        // The collapsed and expanded next-stop items are separate layouts with indices 31 and 32,
        // so each has its own tag and binding class.
        case  LAYOUT_ITEMNEXTSTOPCOLLAPSED: {
          if ("layout/item_next_stop_collapsed_0".equals(tag)) {
            return new ItemNextStopCollapsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_next_stop_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEXTSTOPEXPANDED: {
          if ("layout/item_next_stop_expanded_0".equals(tag)) {
            return new ItemNextStopExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_next_stop_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEXTSTOPHEADER: {
          if ("layout/item_next_stop_header_0".equals(tag)) {
            return new ItemNextStopHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_next_stop_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING2: {
          if ("layout/layout_loading2_0".equals(tag)) {
            return new LayoutLoading2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTCONNECTED: {
          if ("layout/layout_not_connected_0".equals(tag)) {
            return new LayoutNotConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_not_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADER: {
          if ("layout/nav_header_0".equals(tag)) {
            return new NavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown resource ids reach this line, since each of the 37 cases either returns a
    // binding or throws.
    return null;
  }

  /**
   * Overload taking several root views for one layout; the tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of throwing
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: unknown resource ids give 0 and end at the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A listed layout with an untagged first view throws here, just as in the single-view path.
      // When a tag is present, the switch below has no case for any index, so every layout in the
      // table reaches the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id, returning 0 both for a null tag and for a
   * tag with no entry. For example, "layout/nav_header_0" gives R.layout.nav_header, while
   * "layout/nav_header_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers InnerLayoutIdLookup's static initializer. The table is
    // therefore built on the first tag lookup, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer for the int return
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id to its name through InnerBrLookup; for example, 3 gives
   * "viewModel" and 4 gives "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4, and that null is passed straight to
    // the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other DataBinderMapper instances this mapper declares as dependencies: the base
   * adapters mapper from the androidx data binding library and a mapper from a second package.
   * Each call builds a new list holding new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds, and the list order follows the order of the adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Referred to by its fully qualified name, since its simple name DataBinderMapperImpl is the
    // same as this class's.
    result.add(new com.zalritia.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names by id. As a nested class, it is initialised only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is "_all", and the other names follow at 1 to 4. All five names are in sorted order,
      // so each id is the name's position in that sorted list.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "show");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Keyed by the tag string each layout's root view carries and holding the R.layout id;
   * getLayoutId is its only reader here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 37 matches the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Every key has the form "layout/<name>_0" and must match, character for character, the
      // literal tested in the matching getDataBinder case. A tag mapped here but spelled
      // differently there resolves to a layout id whose binding then throws
      // IllegalArgumentException.
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_contact_user_0", R.layout.dialog_contact_user);
      sKeys.put("layout/dialog_input_security_code_0", R.layout.dialog_input_security_code);
      sKeys.put("layout/drawer_menu_support_0", R.layout.drawer_menu_support);
      sKeys.put("layout/frag_chat_0", R.layout.frag_chat);
      sKeys.put("layout/frag_delivery_0", R.layout.frag_delivery);
      sKeys.put("layout/frag_dismiss_order_0", R.layout.frag_dismiss_order);
      sKeys.put("layout/frag_driver_connect_0", R.layout.frag_driver_connect);
      sKeys.put("layout/frag_driver_work_0", R.layout.frag_driver_work);
      sKeys.put("layout/frag_home_0", R.layout.frag_home);
      sKeys.put("layout/frag_next_stops_0", R.layout.frag_next_stops);
      sKeys.put("layout/frag_order_list_0", R.layout.frag_order_list);
      sKeys.put("layout/frag_trip_0", R.layout.frag_trip);
      sKeys.put("layout/frag_zone_map_0", R.layout.frag_zone_map);
      sKeys.put("layout/fragment_assigned_bookings_0", R.layout.fragment_assigned_bookings);
      sKeys.put("layout/fragment_available_bookings_0", R.layout.fragment_available_bookings);
      sKeys.put("layout/fragment_bill_0", R.layout.fragment_bill);
      sKeys.put("layout/fragment_gps_location_0", R.layout.fragment_gps_location);
      sKeys.put("layout/fragment_gps_module_0", R.layout.fragment_gps_module);
      sKeys.put("layout/fragment_health_check_0", R.layout.fragment_health_check);
      sKeys.put("layout/fragment_nav_drawer_v2_0", R.layout.fragment_nav_drawer_v2);
      sKeys.put("layout/fragment_photo_capturer_0", R.layout.fragment_photo_capturer);
      sKeys.put("layout/item_assigned_bookings_0", R.layout.item_assigned_bookings);
      sKeys.put("layout/item_available_bookings_0", R.layout.item_available_bookings);
      sKeys.put("layout/item_contact_user_0", R.layout.item_contact_user);
      sKeys.put("layout/item_delivery_0", R.layout.item_delivery);
      sKeys.put("layout/item_health_option_0", R.layout.item_health_option);
      sKeys.put("layout/item_location_0", R.layout.item_location);
      sKeys.put("layout/item_message_received_deliveries_0", R.layout.item_message_received_deliveries);
      sKeys.put("layout/item_message_sent_deliveries_0", R.layout.item_message_sent_deliveries);
      sKeys.put("layout/item_next_stop_collapsed_0", R.layout.item_next_stop_collapsed);
      sKeys.put("layout/item_next_stop_expanded_0", R.layout.item_next_stop_expanded);
      sKeys.put("layout/item_next_stop_header_0", R.layout.item_next_stop_header);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/layout_loading2_0", R.layout.layout_loading2);
      sKeys.put("layout/layout_not_connected_0", R.layout.layout_not_connected);
      // With this entry the table holds 37 keys, one per layout in INTERNAL_LAYOUT_ID_LOOKUP, so a
      // tag round-trips. For example, getLayoutId("layout/nav_header_0") gives
      // R.layout.nav_header, which INTERNAL_LAYOUT_ID_LOOKUP turns into 37, the LAYOUT_NAVHEADER
      // case that checks that same tag.
      sKeys.put("layout/nav_header_0", R.layout.nav_header);
    }
  }
}
