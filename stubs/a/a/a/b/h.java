// Stand-in: the obfuscated name under which LauncherActivity.GridPagerAdapter extends the support
// library's PagerAdapter. It hands PagerAdapter's calls on to the a(...) methods.
package a.a.a.b;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class h extends PagerAdapter {

	public abstract Object a(ViewGroup container, int position);

	public abstract void a(ViewGroup container, int position, Object object);

	public abstract int a();

	public abstract boolean a(View view, Object object);

	public abstract int a(Object object);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return a(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public int getCount() {
		return a();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}

	@Override
	public int getItemPosition(Object object) {
		return a(object);
	}
}
