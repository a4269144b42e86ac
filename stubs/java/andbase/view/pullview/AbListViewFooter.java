// Stand-in for AndBase's pull list footer: a spinner and "正在加载..." shown while more rows load.
package andbase.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewFooter extends LinearLayout {

	private final ProgressBar progressBar;
	private final TextView text;

	public AbListViewFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		text = new TextView(context);
		text.setText("正在加载...");
		addView(progressBar);
		addView(text);
		setShown(false);
	}

	public void setFooterProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	void setShown(boolean shown) {
		progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
		text.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
