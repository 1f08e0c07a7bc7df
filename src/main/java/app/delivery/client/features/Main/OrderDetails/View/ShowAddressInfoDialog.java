/*
 * A bottom sheet that shows an address's details and, when proof of delivery exists, a second page
 * with the delivery photo, signature and note, in a ViewPager2 with tabs. The constructor supplies
 * the state, which is saved to the bundle and restored in onViewCreated. onViewCreated then passes
 * setupPager to ResourceUtils.post, and setupPager builds an InfoAdapter with one or two pages and
 * links the tabs to the pager. Page 0 lists the info entries through an AddressInfoAdapter. Page 1
 * fills the proof-of-delivery views, with each blank string shown as a placeholder text or hidden.
 */
package app.delivery.client.features.Main.OrderDetails.View;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.addresses.adapter.AddressInfoAdapter;
import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;
import app.prefs.ResourceUtils;
import constants.Constants;
import gallery.ViewFactoryKt;
import app.model.AddressInfoModel;
import app.util.Checks;
import ph.vroomvroom.R;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import orderdetails.TabHighlightPageListener;
import orderdetails.TabTextConfigurator;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ShowAddressInfoDialog extends BaseBottomSheetDialog<MainActivity> {
    public static final int DEFAULT_VALUE;
    /**
     * 10 gives the first tab the pick-up title and any other value gives it the drop-off title.
     */
    public int addressType;
    /**
     * Created in setupPager and dropped in onDestroyView.
     */
    public InfoAdapter adapter;
    /**
     * Decides the page count (2 when true, 1 when false) and whether the tab strip stays visible.
     */
    public boolean hasPod;
    /**
     * The entries listed on the first page. Restoring refills this same list object in place.
     */
    public ArrayList<AddressInfoModel> info = new ArrayList<>();
    public String note;
    /**
     * The photo, signature and note strings are trimmed before binding, and a blank value shows
     * the "no photo" text or leaves the note views untouched.
     */
    public String podPhoto;
    public String podSign;
    /**
     * Id-to-view cache for findCachedView, emptied by clearViews and onDestroyView.
     */
    public Map<Integer, View> viewCache;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * Defaults are addressType 10, empty strings, an empty info list and hasPod false, so a
     * recreated dialog shows a single pick-up page until saved state is restored.
     */
    public ShowAddressInfoDialog() {
        int baseValue = Constants.BASE_VALUE;
        this.addressType = 10;
        this.podPhoto = "";
        this.podSign = "";
        this.note = "";
        this.viewCache = new LinkedHashMap();
    }

    /**
     * The defaults are set first and then overwritten by the arguments. info keeps the caller's
     * list object itself rather than a copy.
     */
    public ShowAddressInfoDialog(int addressType, ArrayList<AddressInfoModel> info, String podPhoto, String podSign, String note, boolean hasPod) {
        this.addressType = 10;
        this.podPhoto = "";
        this.podSign = "";
        this.note = "";
        this.viewCache = new LinkedHashMap();
        this.addressType = addressType;
        this.info = info;
        this.podPhoto = podPhoto;
        this.podSign = podSign;
        this.note = note;
        this.hasPod = hasPod;
    }

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_adrress_info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.adapter != null) {
            this.adapter = null;
        }
        this.viewCache.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Checks.checkParameterNotNull(outState, "outState");
        outState.putInt("addressType", this.addressType);
        // putParcelableArrayList takes only Parcelable elements, so AddressInfoModel must be
        // Parcelable for this to compile.
        outState.putParcelableArrayList("info", this.info);
        outState.putString("podPhoto", this.podPhoto);
        outState.putString("podSign", this.podSign);
        outState.putString("note", this.note);
        outState.putBoolean("hasPod", this.hasPod);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key falls back to 10, the pick-up case.
            this.addressType = savedInstanceState.getInt("addressType", 10);
            // The list is replaced only when the bundle holds one; otherwise the constructor's
            // entries stay.
            if (savedInstanceState.getParcelableArrayList("info") != null) {
                this.info.clear();
                ArrayList<AddressInfoModel> arrayList = this.info;
                ArrayList<AddressInfoModel> parcelableArrayList = savedInstanceState.getParcelableArrayList("info");
                Checks.checkNotNull(parcelableArrayList);
                arrayList.addAll(parcelableArrayList);
            }
            String string = savedInstanceState.getString("podPhoto", "");
            Checks.checkExpressionNotNull(string, "savedInstanceState.getString(\"podPhoto\", \"\")");
            this.podPhoto = string;
            String string2 = savedInstanceState.getString("podSign", "");
            Checks.checkExpressionNotNull(string2, "savedInstanceState.getString(\"podSign\", \"\")");
            this.podSign = string2;
            String string3 = savedInstanceState.getString("note", "");
            Checks.checkExpressionNotNull(string3, "savedInstanceState.getString(\"note\", \"\")");
            this.note = string3;
            this.hasPod = savedInstanceState.getBoolean("hasPod", false);
        }
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        // setupPager is handed to ResourceUtils.post instead of being run here. setupPager returns
        // early if the view is gone by the time it runs.
        ResourceUtils.post(this::setupPager);
    }

    // The address details page, then the proof-of-delivery page when the address has one; the
    // tabs name the pages.
    private void setupPager() {
        // Without a view there is nothing to find, and findViewById would return null for the
        // pager.
        if (getView() == null) {
            return;
        }
        ViewPager2 viewPager = findViewById(R.id.viewPager);
        // hasPod true gives 2 pages (address, proof of delivery), and false gives 1.
        this.adapter = new InfoAdapter(this.hasPod ? 2 : 1);
        viewPager.setAdapter(this.adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The first title depends on addressType: 10 gives pick-up, and any other value, such as
        // 20, gives drop-off. The second title is used only when a second page exists.
        String[] titles = {ResourceUtils.getString(requireContext(), this.addressType == 10 ? R.string.pickUp : R.string.dropOff),
                ResourceUtils.getString(requireContext(), R.string.proofOfDelivery)};
        // The page count goes into a Kotlin IntRef, a mutable int box, which the page-change
        // listener receives.
        Ref.IntRef pageCount = new Ref.IntRef();
        pageCount.element = this.adapter.getItemCount();
        // TabLayoutMediator.attach needs the pager to already have its adapter, so setAdapter must
        // come first. It creates one tab per page and keeps the selected tab and the current page
        // in step.
        new TabLayoutMediator(tabLayout, viewPager, new TabTextConfigurator(this, titles)).attach();
        viewPager.registerOnPageChangeCallback(new TabHighlightPageListener(pageCount, this));
        // With a single page the tab strip is hidden, leaving the address list alone.
        if (!this.hasPod) {
            ViewUtils.hide(tabLayout);
        }
    }

    // The tab listeners look views up by id and type.
    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(int id) {
        return (T) findCachedView(id);
    }

    /**
     * The first call for an id searches the root view and caches a hit. A null result, when there
     * is no view or no such id, is not cached, so the next call searches again.
     */
    public View findCachedView(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View cachedView = map.get(Integer.valueOf(i));
        if (cachedView == null) {
            View view = getView();
            if (view != null) {
                findViewById = view.findViewById(i);
            } else {
                findViewById = null;
            }
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return cachedView;
    }

    /**
     * Holds a fixed page count passed in by setupPager, either 1 or 2.
     */
    public final class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int itemCount;

        public InfoAdapter(int i) {
            this.itemCount = i;
        }

        @Override
        public int getItemCount() {
            return this.itemCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Checks.checkParameterNotNull(viewGroup, "parent");
            if (i == 0) {
                View inflateView = ViewFactoryKt.inflateView(viewGroup, R.layout.page_address_info, viewGroup, false,
                        "from(parent.context).inf\u2026lse\n                    )");
                return new HeaderViewHolder(inflateView);
            }
            View inflateView2 = ViewFactoryKt.inflateView(viewGroup, R.layout.page_pod_photo, viewGroup, false,
                    "from(parent.context).inf\u2026lse\n                    )");
            return new PodViewHolder(inflateView2);
        }

        @Override
        public int getItemViewType(int i) {
            // Position 0 is the address page and every later position is the proof-of-delivery
            // page. With at most 2 pages, that means position 1.
            return i == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Checks.checkParameterNotNull(viewHolder, "holder");
            // The address page hides its own title and header image and gets a new
            // AddressInfoAdapter over the dialog's info list on every bind.
            if (viewHolder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                View view = headerViewHolder.titleTextView;
                Checks.checkExpressionNotNull(view, "holder.bottomsheetTitleTextView");
                ViewUtils.hide(view);
                AppCompatImageView appCompatImageView = headerViewHolder.headerImageView;
                Checks.checkExpressionNotNull(appCompatImageView, "holder.headerImageView");
                ViewUtils.hide(appCompatImageView);
                AddressInfoAdapter addressInfoAdapter = new AddressInfoAdapter(ShowAddressInfoDialog.this.info);
                headerViewHolder.listRecyclerView.setLayoutManager(new LinearLayoutManager(ShowAddressInfoDialog.this.requireContext()));
                headerViewHolder.listRecyclerView.setAdapter(addressInfoAdapter);
                addressInfoAdapter.notifyDataSetChanged();
                return;
            }
            // From here the holder is a PodViewHolder, because only position 1 can reach this
            // branch. A photo string that is blank after trimming, such as "  ", shows the "no
            // photo" text. Otherwise the image is loaded with a placeholder.
            boolean z = false;
            if (StringsKt.trim(ShowAddressInfoDialog.this.podPhoto).toString().length() == 0) {
                z = true;
            }
            if (z) {
                SimpleTextView simpleTextView = ((PodViewHolder) viewHolder).podNoPhotoTextView;
                Checks.checkExpressionNotNull(simpleTextView, "holder as PODViewHolder).podNoPhotoTextView");
                ViewUtils.show(simpleTextView);
            } else {
                AppCompatImageView appCompatImageView2 = ((PodViewHolder) viewHolder).podPhotoImageView;
                Checks.checkExpressionNotNull(appCompatImageView2, "holder as PODViewHolder).podPhotoImageView");
                ViewUtils.loadImageWithPlaceholder(appCompatImageView2, ShowAddressInfoDialog.this.podPhoto, R.drawable.image_placeholder);
            }
            // The signature follows the same rule as the photo: blank after trimming shows its own
            // "no photo" text, and anything else loads the image.
            if (StringsKt.trim(ShowAddressInfoDialog.this.podSign).toString().length() == 0) {
                SimpleTextView simpleTextView2 = ((PodViewHolder) viewHolder).signNoPhotoTextView;
                Checks.checkExpressionNotNull(simpleTextView2, "holder.signNoPhotoTextView");
                ViewUtils.show(simpleTextView2);
            } else {
                AppCompatImageView appCompatImageView3 = ((PodViewHolder) viewHolder).signImageView;
                Checks.checkExpressionNotNull(appCompatImageView3, "holder.signImageView");
                ViewUtils.loadImageWithPlaceholder(appCompatImageView3, ShowAddressInfoDialog.this.podSign, R.drawable.image_placeholder);
            }
            // The note icon, text and line2 are shown only for a note that is non-blank after
            // trimming. For a blank note they keep whatever visibility the layout gives them.
            z = StringsKt.trim(ShowAddressInfoDialog.this.note).toString().length() > 0;
            if (z) {
                PodViewHolder podViewHolder = (PodViewHolder) viewHolder;
                AppCompatImageView appCompatImageView4 = podViewHolder.noteImageView;
                Checks.checkExpressionNotNull(appCompatImageView4, "holder.noteImageView");
                ViewUtils.show(appCompatImageView4);
                SimpleTextView simpleTextView3 = podViewHolder.noteTextView;
                Checks.checkExpressionNotNull(simpleTextView3, "holder.noteTextView");
                ViewUtils.show(simpleTextView3);
                View view2 = podViewHolder.line2View;
                Checks.checkExpressionNotNull(view2, "holder.line2");
                ViewUtils.show(view2);
                TextView textView = podViewHolder.noteTextView;
                ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
                // These are Android Gravity values: 16 is CENTER_VERTICAL, combined with 5 (RIGHT)
                // in right-to-left mode or 3 (LEFT) otherwise.
                textView.setGravity(16 | (ResourceUtils.isRtl ? 5 : 3));
                podViewHolder.noteTextView.setText(ShowAddressInfoDialog.this.note);
            }
        }

        /**
         * Finds the address page's views once, when the holder is built. The casts assume
         * page_address_info declares these ids with these view types.
         */
        public final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public final AppCompatImageView headerImageView;
            public final RecyclerView listRecyclerView;
            public final BoldTextView titleTextView;

            public HeaderViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.bottomsheetTitleTextView);
                this.titleTextView = (BoldTextView) findViewById;
                View findViewById2 = view.findViewById(R.id.headerImageView);
                this.headerImageView = (AppCompatImageView) findViewById2;
                View findViewById3 = view.findViewById(R.id.listBottomsheetRcy);
                this.listRecyclerView = (RecyclerView) findViewById3;
            }
        }

        /**
         * Finds the proof-of-delivery views once, when the holder is built. The casts assume
         * page_pod_photo declares each id with the matching view type.
         */
        public final class PodViewHolder extends RecyclerView.ViewHolder {
            public final View line2View;
            public final AppCompatImageView noteImageView;
            public final SimpleTextView noteTextView;
            public final SimpleTextView podNoPhotoTextView;
            public final AppCompatImageView podPhotoImageView;
            public final AppCompatImageView signImageView;
            public final SimpleTextView signNoPhotoTextView;

            public PodViewHolder(View view) {
                super(view);
                View findViewById = view.findViewById(R.id.podNoPhotoTextView);
                this.podNoPhotoTextView = (SimpleTextView) findViewById;
                View findViewById2 = view.findViewById(R.id.podPhotoImageView);
                this.podPhotoImageView = (AppCompatImageView) findViewById2;
                View findViewById3 = view.findViewById(R.id.signNoPhotoTextView);
                this.signNoPhotoTextView = (SimpleTextView) findViewById3;
                View findViewById4 = view.findViewById(R.id.noteImageView);
                this.noteImageView = (AppCompatImageView) findViewById4;
                View findViewById5 = view.findViewById(R.id.signImageView);
                this.signImageView = (AppCompatImageView) findViewById5;
                View findViewById6 = view.findViewById(R.id.noteTextView);
                this.noteTextView = (SimpleTextView) findViewById6;
                View findViewById8 = view.findViewById(R.id.line2);
                this.line2View = findViewById8;
            }
        }
    }
}
