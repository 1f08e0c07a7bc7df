/*
 * Lets the user fix an address from the map, from a search result or from the address book, and
 * returns it to the new-order screen. updateAddressViews fills the screen from the navigation
 * arguments. In edit mode it rebuilds the address and search models; when opened with from "add"
 * it places pickup and drop-off markers from the addressesCoor JSON. refreshAddressFromCenter
 * starts a reverse lookup of the camera centre, and the locale observer set up in onViewCreated
 * writes each SearchAddressModel it receives into searchAddressModel and the address text. Both
 * exits, onFinished for an address-book entry and onAddressModelUpdated for entered details, build
 * a NewOrderAddressModel and hand it to onAddressSelected, which hides the map, pops back and
 * posts the model as a sticky MessageEvent.
 */
package app.delivery.client.features.Main.NewOrder.AddEditAddress.View;

import android.content.Context;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseSelectAddressFragment;

import app.prefs.AppSettings;
import app.prefs.ResourceUtils;

import app.di.AppComponent2;

import app.model.AddressBookModel;
import app.model.AddressDetailsModel;
import app.model.MessageEvent;
import app.model.NewOrderAddressModel;
import app.model.SearchAddressModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import livedata.LiveDataObserver;

import app.delivery.client.core.Map.mapModel.MapMarker;

import navigation.FragmentUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.vroomvroom.R;

import app.mainactivity.mapactions.MapHideRunnable;

import app.addresses.viewmodel.GetAddressBookList;
import app.addresses.viewmodel.ReverseAddressCoordinates;
import app.addresses.viewmodel.SearchOnMapViewModel;

import app.delivery.tasks.TaskRunnable;

import app.viewmodel.ViewModelFactory;

public final class AddEditAddressFragment extends BaseSelectAddressFragment {

    public static final int DEFAULT_STATE = 0;
    /**
     * Markers this screen added to the map; onDestroyView passes each tagged one to
     * map.onMapObjectUpdate and then empties the list.
     */
    public ArrayList<MapMarker> markers = new ArrayList<>();
    /**
     * Set only at the end of onViewCreated and nulled in onDestroyView, so the coroutine launches
     * below are skipped while it is null.
     */
    public SearchOnMapViewModel viewModel;

    /**
     * Memoised view lookups by id, filled by getCachedView and emptied in onDestroyView and
     * clearViews.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public int layoutId() {
        return R.layout.fragment_select_address;
    }

    @Override
    public void onStarted() {
        // Opens the address-book screen from this destination through the named action, with the
        // argument type set to "add".
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair("type", "add");
        Bundle params = BundleKt.bundleOf(pairs);

        NavController nac = FragmentKt.findNavController(this);
        FragmentUtils.navigateWithAction(nac, R.id.addEditAddressFragment,
                R.id.action_addEditAddressFragment_to_AddressBookAddressFragment, params);
    }

    @Override
    public void applySearchAddress(SearchAddressModel searchAddressModel) {
        // Clearing isInitialMapMove makes the next refreshAddressFromCenter call only set the flag
        // and return, so the chosen address text is not cleared and looked up again.
        isInitialMapMove = false;
        ((SimpleTextView) getCachedView(R.id.addressValueTextView)).setText(formatAddress(searchAddressModel));
        app.delivery.client.core.Map.Map map = this.map;
        if (map != null) {
            Double[] coordinates = new Double[2];
            // The coordinates list must be non-null and hold at least two entries; elements 0 and
            // 1 go to moveCamera in that order.
            ArrayList<Double> list = searchAddressModel.getCoordinates();
            Objects.requireNonNull(list);
            coordinates[0] = list.get(0);
            coordinates[1] = searchAddressModel.getCoordinates().get(1);
            map.moveCamera(coordinates, 15);
        }
    }

    @Override
    public void updateAddressViews() {
        // Any "from" value other than "add", including a missing one, is edit mode: the text,
        // addressModel and searchAddressModel are filled from the arguments before
        // super.updateAddressViews is called.
        if (!Objects.equals(requireArguments().get("from"), "add")) {
            isInitialMapMove = false;
            ((SimpleTextView) getCachedView(R.id.addressValueTextView))
                    .setText(String.valueOf(requireArguments().get("address")));
            // String.valueOf turns a missing argument into "null", so a missing text field becomes
            // the text "null", and a missing addressType makes parseInt throw
            // NumberFormatException.
            addressModel = new AddressDetailsModel(
                    Integer.parseInt(String.valueOf(requireArguments().get("addressType"))),
                    String.valueOf(requireArguments().get("address")),
                    String.valueOf(requireArguments().get("block")),
                    String.valueOf(requireArguments().get("floor")),
                    String.valueOf(requireArguments().get("room")),
                    String.valueOf(requireArguments().get("fullName")),
                    String.valueOf(requireArguments().get("phoneNumber")),
                    String.valueOf(requireArguments().get("email")),
                    String.valueOf(requireArguments().get("note")),
                    "");
            // The list holds lng at index 0 and lat at index 1, and applySearchAddress and
            // onAddressModelUpdated read the two indexes in that order; a missing lng or lat makes
            // parseDouble throw.
            ArrayList<Double> arrayList = new ArrayList<>();
            arrayList.add(Double.parseDouble(String.valueOf(requireArguments().get("lng"))));
            arrayList.add(Double.parseDouble(String.valueOf(requireArguments().get("lat"))));
            searchAddressModel = new SearchAddressModel(
                    String.valueOf(requireArguments().get("address")),
                    "",
                    String.valueOf(requireArguments().get("placeId")),
                    arrayList);
        }

        super.updateAddressViews();
        if (Objects.equals(requireArguments().get("from"), "add")) {
            markers.clear();
            // addressesCoor must be a JSON array of number arrays, such as [[a,b],[c,d]], and each
            // entry needs at least two elements, because each marker is built with element 1
            // before element 0.
            Iterator<Double[]> it = ((ArrayList<Double[]>) new Gson().fromJson(
                    String.valueOf(requireArguments().get("addressesCoor")),
                    new TypeToken<ArrayList<Double[]>>() {
                    }.getType())).iterator();
            int i = 0;
            while (it.hasNext()) {
                Double[] coord = it.next();
                int i2 = i + 1;
                // i counts entries and turns negative only after Integer.MAX_VALUE entries, when
                // the index overflows and an exception is thrown.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // The first coordinate is the pickup point, the rest are drop-off points.
                app.delivery.client.core.Map.Map map;
                // For three entries, this adds one pickup marker and then two drop-off markers. If
                // the map is null at index 0, the else branch checks it again and adds nothing,
                // and requireNonNull throws if addMarker returns null.
                if (i == 0 && (map = this.map) != null) {
                    MapMarker addMarker = map == null
                            ? null
                            : map.addMarker(
                                    new MapMarker(
                                            "pickup",
                                            coord[1].doubleValue(),
                                            coord[0].doubleValue()),
                                    R.drawable.pin_pickup);
                    this.markers.add(Objects.requireNonNull(addMarker));
                } else {
                    app.delivery.client.core.Map.Map map2 = this.map;
                    if (map2 != null) {
                        MapMarker addMarker2 = map2 == null
                                ? null
                                : map2.addMarker(
                                        new MapMarker(
                                                "dropoff", coord[1].doubleValue(), coord[0].doubleValue()),
                                        R.drawable.pin_dropoff);
                        this.markers.add(Objects.requireNonNull(addMarker2));
                    }
                }
                i = i2;
            }
            // The same JSON is parsed a second time as a two-dimensional array and handed,
            // together with this fragment, to a TaskRunnable run on the main thread.
            Object obj = new Gson().fromJson(
                    String.valueOf(requireArguments().get("addressesCoor")),
                    new TypeToken<Double[][]>() {
                    }.getType());
            Double[][] dArr = (Double[][]) obj;

            ResourceUtils.runOnMainThread(new TaskRunnable(this, dArr, 1));
        }

        // When AppSettings.notifications is null, the address book is fetched by a
        // GetAddressBookList coroutine in the view model's scope, and showing it is left to the
        // addresses observer set up in onViewCreated; with no view model nothing happens.
        // Otherwise showAddressBook runs at once.
        if (AppSettings.notifications == null) {
            SearchOnMapViewModel searchOnMapViewModel = this.viewModel;
            if (searchOnMapViewModel != null) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(searchOnMapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new GetAddressBookList(searchOnMapViewModel).run(continuation));
                return;
            }
            return;
        }
        showAddressBook();
    }

    public final void onAddressSelected(NewOrderAddressModel newOrderAddressModel) {
        // The map slides out at once, the MapHideRunnable is posted to run 150 ms later, and the
        // navigation back does not wait for it.
        getHostActivity().slideOutMap();
        ResourceUtils.postDelayed(new MapHideRunnable(getHostActivity(), 1), 150L);
        NavController navController = FragmentKt.findNavController(this);
        navController.navigate(R.id.popToNewOrder);
        // Posted after the pop has run: this screen's onDestroy clears the sticky event, and the
        // new-order screen registers again only when it is back.
        ResourceUtils.postDelayed(() -> org.greenrobot.eventbus.EventBus.getDefault().postSticky(new MessageEvent("address", newOrderAddressModel)), 0L);
    }

    public final void refreshAddressFromCenter() {
        // A camera move right after the address was set from elsewhere is skipped once.
        if (!isInitialMapMove) {
            isInitialMapMove = true;
            return;
        }
        ((SimpleTextView) getCachedView(R.id.addressValueTextView)).setText("");
        // After the text is cleared, the lookup needs both the map and the view model; if either
        // is null, only the text is cleared.
        app.delivery.client.core.Map.Map map = this.map;
        if (map != null) {
            SearchOnMapViewModel searchOnMapViewModel = this.viewModel;
            if (searchOnMapViewModel != null) {
                Objects.requireNonNull(map);
                // The camera centre is read before the launch, so the lookup uses the centre as it
                // was at this call.
                Double[] coordinates = map.getCameraCoordinates();
                BuildersKt.launch(ViewModelKt.getViewModelScope(searchOnMapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ReverseAddressCoordinates(searchOnMapViewModel, coordinates).run(continuation));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Class<SearchOnMapViewModel> type = SearchOnMapViewModel.class;
        AppComponent2.AddressComponentImpl addressComponentImpl =
                (AppComponent2.AddressComponentImpl) getAppComponent().getTariffRepository();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(type, addressComponentImpl.addressViewModelProvider));
        date = addressComponentImpl.self.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup runs only when markers were placed. Each marker with a non-null tag goes to
        // map.onMapObjectUpdate, the list is emptied and the map is paused; with no markers, the
        // map is not paused here.
        if (!this.markers.isEmpty()) {
            Iterator<MapMarker> it = this.markers.iterator();
            while (it.hasNext()) {
                Object obj = it.next().tag;
                if (obj != null) {
                    app.delivery.client.core.Map.Map map = this.map;
                    if (map == null) {
                        continue;
                    } else {
                        Objects.requireNonNull(obj);
                        map.onMapObjectUpdate(obj);
                    }
                }
            }
            this.markers.clear();
            app.delivery.client.core.Map.Map map2 = this.map;
            if (map2 != null) {
                map2.onMapPause();
            }
        }
        if (this.viewModel != null)
            this.viewModel = null;
        viewCache.clear();
    }

    @Override
    public void onFinished(@NotNull AddressBookModel addressBookModel) {
        // Contact fields are copied from the book entry only when isAddressDetailsActive is true,
        // and otherwise each is ""; the position argument must parse as an int, and both long
        // fields are 0.
        onAddressSelected(new NewOrderAddressModel(
                getAddressType(),
                addressBookModel.getPlaceId(),
                addressBookModel.getAddress(),
                new Double[] { addressBookModel.getCoordinates()[0], addressBookModel.getCoordinates()[1] },
                isAddressDetailsActive() ? addressBookModel.getFullName() : "",
                isAddressDetailsActive() ? addressBookModel.getPhone() : "",
                isAddressDetailsActive() ? addressBookModel.getDescription() : "",
                isAddressDetailsActive() ? addressBookModel.getFloor() : "",
                isAddressDetailsActive() ? addressBookModel.getRoom() : "",
                isAddressDetailsActive() ? addressBookModel.getBuildingBlock() : "",
                Integer.parseInt(String.valueOf(requireArguments().get("position"))),
                0L,
                0L,
                isAddressDetailsActive() ? addressBookModel.getEmail() : ""));
    }

    @Override
    public boolean hasServiceFlag() {
        return isAddressDetailsActive();
    }

    public boolean isAddressDetailsActive() {
        // A missing argument becomes "null", which parseBoolean reads as false; only a
        // case-insensitive "true" gives true.
        return Boolean.parseBoolean(String.valueOf(requireArguments().get("isAddressDetailsActive")));
    }

    @Override
    public void onAddressModelUpdated(@NotNull AddressDetailsModel addressDetailsModel) {
        // Precondition: searchAddressModel must already be set, by a search, the locale observer
        // or the edit-mode arguments, with at least two coordinates; otherwise requireNonNull or
        // get throws. The address text is read from the visible text view, not from the model.
        int addressType = getAddressType();
        SearchAddressModel searchAddressModel = this.searchAddressModel;
        Objects.requireNonNull(searchAddressModel);
        String placeId = searchAddressModel.getPlaceId();
        String obj = ((SimpleTextView) getCachedView(R.id.addressValueTextView)).getText().toString();
        Double[] dArr = new Double[2];
        SearchAddressModel searchAddressModel2 = this.searchAddressModel;
        Objects.requireNonNull(
                searchAddressModel2 == null
                        ? null
                        : searchAddressModel2.getCoordinates());
        Object obj2 = searchAddressModel2 == null
                ? null
                : searchAddressModel2.getCoordinates().get(0);
        dArr[0] = (Double) obj2;
        SearchAddressModel searchAddressModel3 = this.searchAddressModel;
        Objects.requireNonNull(
                searchAddressModel3 == null
                        ? null
                        : searchAddressModel3.getCoordinates());
        Object obj3 = searchAddressModel3 == null
                ? null
                : searchAddressModel3.getCoordinates().get(1);
        dArr[1] = (Double) obj3;

        // The note field fills the slot that onFinished fills with the book entry's description.
        onAddressSelected(new NewOrderAddressModel(
                addressType,
                placeId,
                obj,
                dArr,
                addressDetailsModel.fullName,
                addressDetailsModel.phoneNumber,
                addressDetailsModel.note,
                addressDetailsModel.floor,
                addressDetailsModel.room,
                addressDetailsModel.block,
                Integer.parseInt(String.valueOf(requireArguments().get("position"))),
                0L,
                0L,
                addressDetailsModel.email));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The view model is scoped to this fragment, so a recreated view gets the same instance
        // for as long as the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(SearchOnMapViewModel.class);
        final SearchOnMapViewModel searchOnMapViewModel = (SearchOnMapViewModel) viewModel;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LiveDataObserver.observe(searchOnMapViewModel, viewLifecycleOwner, searchOnMapViewModel.locale,
                new Function1<SearchAddressModel, Unit>() {

                    @Override
                    public Unit invoke(SearchAddressModel searchAddressModel) {
                        // Each locale result replaces searchAddressModel, which
                        // onAddressModelUpdated reads later, and shows its formatted address.
                        AddEditAddressFragment.this.searchAddressModel = searchAddressModel;
                        SimpleTextView simpleTextView = (SimpleTextView) AddEditAddressFragment.this
                                .getCachedView(R.id.addressValueTextView);
                        String formattedAddressParam = AddEditAddressFragment.this
                                .formatAddress(searchAddressModel);
                        simpleTextView.setText(formattedAddressParam);
                        return Unit.INSTANCE;
                    }

                });

        LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();
        LiveDataObserver.observe(searchOnMapViewModel, viewLifecycleOwner1, searchOnMapViewModel.addresses,
                new Function1<ArrayList<AddressBookModel>, Unit>() {
                    @Override
                    public Unit invoke(ArrayList<AddressBookModel> arrayList) {
                        AddEditAddressFragment.this.showAddressBook();
                        return Unit.INSTANCE;
                    }
                });
        // Assigned only after both observers are registered; until then, refreshAddressFromCenter
        // and updateAddressViews skip their launches.
        this.viewModel = searchOnMapViewModel;
    }

    @Override
    public int getAddressType() {
        // A missing or non-numeric addressType argument makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(String.valueOf(requireArguments().get("addressType")));
    }

    @Override
    public String getAddressTypeLabel() {
        boolean z;
        Context requireContext = requireContext();
        // Trace: from "add" gives dropOff; edit mode with addressType 11 gives dropOff; edit mode
        // with any other type gives pickUp.
        if (!Objects.equals(requireArguments().get("from"), "add")
                && Integer.parseInt(String.valueOf(requireArguments().get("addressType"))) != 11) {
            z = false;
        } else {
            z = true;
        }
        return ResourceUtils.getStringRes(requireContext, z ? R.string.dropOff : R.string.pickUp);
    }

    /**
     * A hit comes from viewCache; a miss searches the fragment's view and stores only a found
     * view, and with no view the result is null.
     */
    public View getCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();

            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    map.put(Integer.valueOf(i), view);
                }
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    /**
     * EventBus calls this on the main thread for each MessageEvent, including the latest sticky
     * one when the subscriber registers; the body does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onMessageEvent(@NotNull MessageEvent messageEvent) {
    }
}
