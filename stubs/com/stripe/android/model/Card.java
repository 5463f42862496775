/* Stand-in for Stripe Android's com.stripe.android.model.Card (billing is not rebuilt): the card CardInputWidget
 * collects, and validateCard's checks: a Luhn-valid number of 13 to 19 digits, an expiry month not yet past, a CVC
 * of 3 or 4 digits. */
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public boolean validateCard() {
        if (number == null || !number.matches("\\d{13,19}") || cvc == null || !cvc.matches("\\d{3,4}")
                || expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        Calendar now = Calendar.getInstance();
        return sum % 10 == 0 && expYear * 12 + expMonth >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }
}
