/*
 * Shows the web page named by the fragment's "url" argument inside the layout's WebView, with
 * JavaScript on and built-in zoom off. onActivityCreated reads the argument, reapplies the current
 * Lingver locale to the host activity, then configures and loads the WebView. findViewCached
 * memoizes view lookups in viewCache, and onDestroyView and clearViews empty that cache so no view
 * from an old hierarchy is handed back.
 */
package app.delivery.client.features.start.SignUp.View;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.delivery.client.core.parents.BaseFragment;
import app.delivery.client.features.MainActivity.View.MainActivity;

import com.yariksoffice.lingver.Lingver;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.Checks;
import ph.vroomvroom.R;

public final class PrivacyFragment extends BaseFragment<MainActivity> {

    /**
     * Holds the address to load and stays empty until onActivityCreated runs.
     */
    public String url = "";

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks a view up by id once and keeps it for later calls
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View view2 = getView();
            // Returns null without caching when the fragment has no view yet or the id is absent,
            // so a later call tries the lookup again.
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            map.put(i, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // requireArguments throws when the fragment was created without arguments, and a missing
        // "url" key becomes the text "null" through String.valueOf.
        this.url = String.valueOf(requireArguments().getString("url"));

        AppCompatActivity context = getHostActivity();
        Checks.checkNotNullParameter(context, "context");

        WebView webView = new WebView(context);
        webView.destroy();

        Lingver config = Lingver.getInstance();
        // Sets the host activity back to the language, country and variant Lingver already holds,
        // right after the short-lived WebView above is created and destroyed.
        config.setLocale(context, config.getLocale().getLanguage(), config.getLocale().getCountry(), config.getLocale().getVariant());

        ((WebView) findViewCached(R.id.webview)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewCached(R.id.webview)).getSettings().setBuiltInZoomControls(false);
        ((WebView) findViewCached(R.id.webview)).setWebViewClient(new WebViewClient());
        ((WebView) findViewCached(R.id.webview)).loadUrl(this.url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied here because the cached views belong to the hierarchy being destroyed; keeping
        // them would hand stale views to the next view.
        this.viewCache.clear();
    }

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_privacy;
    }
}
