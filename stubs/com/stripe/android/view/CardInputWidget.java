/* Stand-in for Stripe Android's com.stripe.android.view.CardInputWidget (billing is not rebuilt): three fields in a
 * row, card number, expiry (MM/YY) and CVC. getCard() gives their Card, or null while one is empty or the expiry is
 * not MM/YY; setCardNumber, setExpiryDate and setCvcCode fill them as in the library. */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.Locale;

public class CardInputWidget extends LinearLayout {
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = field(context, "Card number", 3);
        expiry = field(context, "MM/YY", 1);
        cvc = field(context, "CVC", 1);
    }

    private EditText field(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public void setCardNumber(String cardNumber) {
        number.setText(cardNumber);
    }

    public void setExpiryDate(int month, int year) {
        expiry.setText(String.format(Locale.US, "%02d/%02d", month, year % 100));
    }

    public void setCvcCode(String cvcCode) {
        cvc.setText(cvcCode);
    }

    public Card getCard() {
        String date = expiry.getText().toString();
        if (number.length() == 0 || cvc.length() == 0 || !date.matches("\\d{2}/\\d{2}")) {
            return null;
        }
        return new Card(number.getText().toString().replace(" ", ""), Integer.valueOf(date.substring(0, 2)),
                2000 + Integer.parseInt(date.substring(3)), cvc.getText().toString());
    }
}
