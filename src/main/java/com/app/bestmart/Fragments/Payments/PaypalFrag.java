/*
 * Stand-in for the PayPal payment tab, which can't be had here. PlaceOrderActivity builds it but
 * never shows it, so it has no view and takes no payment.
 */
package com.app.bestmart.Fragments.Payments;

import androidx.fragment.app.Fragment;

public class PaypalFrag extends Fragment {
}
