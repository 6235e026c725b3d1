// Stand-in for DiscreteScrollView's Pivot (com.yarolegovich.discretescrollview.transform), which
// no registry serves: where on an item a transformation is centred.
package com.yarolegovich.discretescrollview.transform;

public class Pivot {

	public enum X {
		CENTER
	}

	public enum Y {
		CENTER
	}
}
