package r.world.love.lock.screen;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The "More Apps" gift page: shows ronnie.AD_GIFT in a WebView.
 */
public class GiftActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(ronnie.AD_GIFT);
	}
}
