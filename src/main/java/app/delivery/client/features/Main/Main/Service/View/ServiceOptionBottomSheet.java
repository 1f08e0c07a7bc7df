/*
 * Shows one service in a bottom sheet: its icon, title, description, a list of its option groups
 * and a next button. OptionsAdapter reports a tapped group through onOptionSelected, which opens a
 * ListServiceOptionValueDialog for that group as a child dialog, with this sheet as its listener.
 * After a value is picked, that dialog calls refreshOptions, which redraws the whole options list.
 * onCreate prepares the view-model factory before the view is built, and onDestroyView drops the
 * service, listener and adapter and empties the view cache.
 */
package app.delivery.client.features.Main.Main.Service.View;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.BoldTextView;
import app.delivery.client.core.Widget.SimpleTextView;
import app.delivery.client.core.parents.BaseBottomSheetDialog;
import app.delivery.client.features.MainActivity.View.MainActivity;

import app.ui.click.FragmentClickListener;

import app.prefs.ResourceUtils;

import app.di.AppComponent2;

import app.model.ServiceModel;
import app.model.ServiceOptionGroupModel;

import app.service.SelectServiceViewModel;

import views.ViewUtils;

import app.viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ph.vroomvroom.R;

import adapters.ActionListener;
import adapters.OptionSelectionListener;
import adapters.OptionsAdapter;

public final class ServiceOptionBottomSheet
        extends BaseBottomSheetDialog<MainActivity>
        implements OptionSelectionListener {

    public static final int DEFAULT_POSITION = 0;

    @Nullable
    public ServiceModel service;
    @Nullable
    public ActionListener listener;

    public OptionsAdapter optionAdapter;

    /**
     * At most one value dialog is tracked, and each option tap replaces it.
     */
    @Nullable
    public ListServiceOptionValueDialog valueDialog;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * With this constructor, service and listener stay null, and onViewCreated needs a non-null
     * service.
     */
    public ServiceOptionBottomSheet() {}

    public ServiceOptionBottomSheet(
            @NotNull ServiceModel service,
            @NotNull ActionListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void refreshOptions() {
        // notifyDataSetChanged rebinds every group row, not only the one whose value changed;
        // before the view is built or after it is destroyed, the adapter is null and nothing
        // happens.
        RecyclerView.Adapter adapter = this.optionAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOptionSelected(@NotNull ServiceOptionGroupModel option) {
        // The earlier dialog is dismissed with state loss allowed, so a tap that arrives after the
        // state was saved does not throw; the reference is then replaced by a dialog for the
        // tapped group.
        ListServiceOptionValueDialog lsovd = this.valueDialog;
        if (lsovd != null)
            lsovd.dismissAllowingStateLoss();
        this.valueDialog = null;
        this.valueDialog = new ListServiceOptionValueDialog(option, this);
        ListServiceOptionValueDialog lsovd2 = this.valueDialog;
        // It is shown through the child fragment manager with an empty tag, which ties it to this
        // sheet rather than to the activity.
        if (lsovd2 != null)
            lsovd2.show(getChildFragmentManager(), "");
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Class<SelectServiceViewModel> type = SelectServiceViewModel.class;
        AppComponent2.ServiceComponentImpl serviceComponentImpl =
                (AppComponent2.ServiceComponentImpl) getAppComponent().getRetrofitStatusRepo();
        viewModelFactory = new ViewModelFactory(
                Collections.singletonMap(type, serviceComponentImpl.serviceViewModelProvider));
        date = serviceComponentImpl.self.viewModelProvider.get();
    }

    @Override
    public void onDestroyView() {
        // After this, service, listener and optionAdapter stay null until they are set again, and
        // refreshOptions does nothing.
        super.onDestroyView();
        if (optionAdapter != null)
            optionAdapter = null;
        if (listener != null)
            listener = null;
        if (service != null)
            service = null;
        clearViews();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The animation style is set only when the dialog has a window with attributes.
        if (getDialog() != null) {
            Dialog dialog = getDialog();

            {
                Window win = dialog.getWindow();
                WindowManager.LayoutParams params = (win == null ? null : win.getAttributes());
                if (params != null)
                    params.windowAnimations = R.style.DialogAnimation;
            }
        }

        // Precondition: service and its icon must be non-null, or requireNonNull throws
        // NullPointerException before any view is filled; further down, the description gets
        // gravity 5 (right) when ResourceUtils.isRtl is set and 3 (left) otherwise.
        ViewUtils.loadImage(
                (AppCompatImageView) findCachedView(R.id.serviceImageView),
                Objects.requireNonNull(service == null ? null : service.getIcon()),
                R.drawable.service_placeholder);

        ((BoldTextView) findCachedView(R.id.serviceTitleTextView)).setText(service == null ? null : service.getTitle());
        ((SimpleTextView) findCachedView(R.id.serviceDescriptionTextView)).setGravity(
                ResourceUtils.isRtl ? 5 : 3);
        ((SimpleTextView) findCachedView(R.id.serviceDescriptionTextView))
                .setText(service == null ? null : service.getDescription());

        // Any earlier adapter is dropped, and a new one is built from the service's current option
        // list, which must also be non-null.
        if (optionAdapter != null)
            optionAdapter = null;

        optionAdapter = new OptionsAdapter(Objects.requireNonNull(service == null ? null : service.getOptions()), this);
        ((RecyclerView) findCachedView(R.id.optionRcy)).setAdapter(optionAdapter);

        ((BoldTextView) findCachedView(R.id.nextButton)).setOnClickListener(new FragmentClickListener(this, 6));
    }

    @Nullable
    public View findCachedView(int i) {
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

    @Override
    public int layoutId() {
        return R.layout.bottomsheet_service_options;
    }
}
