// Stand-in for AndBase's pull list header: a spinner and "正在刷新..." shown while the list refreshes.
package andbase.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AbListViewHeader extends LinearLayout {

	private final ProgressBar progressBar;
	private final TextView text;

	public AbListViewHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		text = new TextView(context);
		text.setText("正在刷新...");
		addView(progressBar);
		addView(text);
		setShown(false);
	}

	public void setHeaderProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	void setShown(boolean shown) {
		progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
		text.setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
