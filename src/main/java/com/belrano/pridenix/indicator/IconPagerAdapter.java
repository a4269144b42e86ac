package com.belrano.pridenix.indicator;

public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);

	// From PagerAdapter
	/**
	 * @return Number of pages the ViewPagerAdapter will present.
	 */
	int getCount();
}
