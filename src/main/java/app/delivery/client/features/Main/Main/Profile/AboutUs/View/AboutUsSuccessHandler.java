/*
 * Renders the About Us screen's content when the view model delivers an AboutUsModel. It is a
 * one-argument function reference bound to an AboutUsFragment and registered in onViewCreated on
 * aboutUsLinks. It shows the content panel and hides the error panel and spinner, then fills the
 * version and description texts. It also builds the social-link list from the model's non-empty
 * links and sets up the privacy-policy line with a colored phrase and a click listener. Views are
 * read through the fragment's view cache, so it must run while the fragment's view exists.
 */
package app.delivery.client.features.Main.Main.Profile.AboutUs.View;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.RadialProgressView;
import app.delivery.client.core.Widget.SimpleTextView;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import listeners.FragmentClickListener;

import app.model.AboutUsModel;
import app.model.SocialMediaModel;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.util.Checks;
import ph.vroomvroom.R;

import app.prefs.ResourceUtils;

import app.social.SocialMediaAdapter;

import kotlin.text.StringsKt;

import views.ViewUtils;

public final class AboutUsSuccessHandler extends FunctionReferenceImpl implements Function1 {
    public AboutUsSuccessHandler(Object aboutUsFragment) {
        // The fragment given here becomes this.receiver, which invoke casts back to
        // AboutUsFragment.
        super(1, aboutUsFragment, AboutUsFragment.class, "handleAboutUsSuccess", "handleAboutUsSuccess(Lapp/delivery/client/Model/AboutUsModel;)V", 0);
    }

    @Override // functions.SingleArgFunction
    public Object invoke(Object aboutUsModel) {
        final AboutUsModel aboutUsModel2 = (AboutUsModel) aboutUsModel;
        Checks.checkParameterIsNotNull(aboutUsModel2, "p0");
        final AboutUsFragment aboutUsFragment = (AboutUsFragment) this.receiver;
        int i = AboutUsFragment.DEFAULT_POSITION;
        // Visibility is the reverse of the failure handler: content shown, error panel and spinner
        // hidden.
        ConstraintLayout constraintLayout = (ConstraintLayout) aboutUsFragment._$_findCachedViewById(R.id.parentError);
        Checks.checkExpressionValueIsNotNull(constraintLayout, "parentError");
        ViewUtils.hide(constraintLayout);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) aboutUsFragment._$_findCachedViewById(R.id.itemsParent);
        Checks.checkExpressionValueIsNotNull(constraintLayout2, "itemsParent");
        ViewUtils.show(constraintLayout2);
        RadialProgressView radialProgressView = (RadialProgressView) aboutUsFragment._$_findCachedViewById(R.id.aboutUsProgressBar);
        Checks.checkExpressionValueIsNotNull(radialProgressView, "aboutUsProgressBar");
        ViewUtils.hide(radialProgressView);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) aboutUsFragment._$_findCachedViewById(R.id.itemsParent);
        Checks.checkExpressionValueIsNotNull(constraintLayout3, "itemsParent");
        Context requireContext = aboutUsFragment.requireContext();
        Checks.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        // The background goes on the content panel, the one now visible.
        ViewUtils.applyBackground(constraintLayout3, requireContext);
        SimpleTextView simpleTextView = (SimpleTextView) aboutUsFragment._$_findCachedViewById(R.id.versionTextView);
        ResourceUtils resourceUtils = ResourceUtils.INSTANCE;
        Context requireContext2 = aboutUsFragment.requireContext();
        Checks.checkExpressionValueIsNotNull(requireContext2, "requireContext()");
        // versionName is used as a format pattern with the fixed argument "1.1". For example, a
        // pattern "Version %s" yields "Version 1.1". A pattern with no specifier comes out
        // unchanged, because String.format ignores extra arguments.
        String string = ResourceUtils.getString(requireContext2, R.string.versionName);
        Object[] objArr = {"1.1"};
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        Checks.checkExpressionValueIsNotNull(format, "format(format, *args)");
        simpleTextView.setText(format);
        ((SimpleTextView) aboutUsFragment._$_findCachedViewById(R.id.descTextView)).setText(aboutUsModel2.getText());
        // Links are added in a fixed order: Facebook, Twitter, Instagram, website, email, each
        // only if its string is non-empty. For example, with only Twitter and email set, the list
        // holds two items, Twitter then mail. If every link is empty, the adapter gets an empty
        // list.
        ArrayList<SocialMediaModel> arrayList = new ArrayList<>();
        if (aboutUsModel2.getFacebookUrl().length() > 0) {
            arrayList.add(new SocialMediaModel(R.drawable.ic_facebook_f, aboutUsModel2.getFacebookUrl()));
        }
        if (aboutUsModel2.getTwitterUrl().length() > 0) {
            arrayList.add(new SocialMediaModel(R.drawable.ic_twitter, aboutUsModel2.getTwitterUrl()));
        }
        if (aboutUsModel2.getInstagramUrl().length() > 0) {
            arrayList.add(new SocialMediaModel(R.drawable.ic_instagram, aboutUsModel2.getInstagramUrl()));
        }
        if (aboutUsModel2.getCompanyWebsiteUrl().length() > 0) {
            arrayList.add(new SocialMediaModel(R.drawable.ic_link, aboutUsModel2.getCompanyWebsiteUrl()));
        }
        if (aboutUsModel2.getEmail().length() > 0) {
            arrayList.add(new SocialMediaModel(R.drawable.ic_mail, aboutUsModel2.getEmail()));
        }
        // A new adapter is built on each success, so a repeated emission replaces the list rather
        // than appending to it.
        SocialMediaAdapter socialMediaAdapter = new SocialMediaAdapter(arrayList, aboutUsFragment.getHostActivity());
        RecyclerView recyclerView = (RecyclerView) aboutUsFragment._$_findCachedViewById(R.id.socialMediaRcy);
        recyclerView.setAdapter(socialMediaAdapter);
        socialMediaAdapter.notifyDataSetChanged();
        ((SimpleTextView) aboutUsFragment._$_findCachedViewById(R.id.privacyTextView)).setOnClickListener(new FragmentClickListener(aboutUsFragment, aboutUsModel2, 0));
        Context requireContext3 = aboutUsFragment.requireContext();
        Checks.checkExpressionValueIsNotNull(requireContext3, "requireContext()");
        // readOur is expected to contain the literal token privacyPolicy. The case-sensitive
        // replace below swaps every occurrence of that token for the localized link text.
        String string2 = ResourceUtils.getString(requireContext3, R.string.readOur);
        Context requireContext4 = aboutUsFragment.requireContext();
        Checks.checkExpressionValueIsNotNull(requireContext4, "requireContext()");
        // Replaces the "privacyPolicy" placeholder with the localized link text
        String replace = StringsKt.replace(string2, "privacyPolicy", ResourceUtils.getString(requireContext4, R.string.privacyPolicy), false);
        SpannableString spannableString = new SpannableString(replace);
        Context requireContext5 = aboutUsFragment.requireContext();
        Checks.checkExpressionValueIsNotNull(requireContext5, "requireContext()");
        // indexOf finds the first case-sensitive occurrence of the localized phrase, searching
        // from position 0. For example, "Read our privacyPolicy" with the phrase "Privacy Policy"
        // becomes "Read our Privacy Policy", giving index 9 and a span from 9 to 23.
        int privacyPolicyIndex = StringsKt.indexOf(spannableString, ResourceUtils.getString(requireContext5, R.string.privacyPolicy), 0, false);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(aboutUsFragment.requireContext(), R.color.terms));
        Context requireContext6 = aboutUsFragment.requireContext();
        Checks.checkExpressionValueIsNotNull(requireContext6, "requireContext()");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
        // phrase does not take the color.
        spannableString.setSpan(foregroundColorSpan, privacyPolicyIndex, ResourceUtils.getString(requireContext6, R.string.privacyPolicy).length() + privacyPolicyIndex, 33);
        ((SimpleTextView) aboutUsFragment._$_findCachedViewById(R.id.privacyTextView)).setText(spannableString);
        return Unit.INSTANCE;
    }
}
