/*
 * Stand-in for ElegantNumberButton (not served): a number between a minus and a plus button.
 */
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ElegantNumberButton extends LinearLayout {
    private final TextView number;
    private OnClickListener listener;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        number = new TextView(context);
        number.setPadding(16, 0, 16, 0);
        addView(step(context, "-", -1));
        addView(number);
        addView(step(context, "+", 1));
        setNumber("1");
    }

    private Button step(Context context, String label, int change) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(v -> {
            setNumber(String.valueOf(Integer.parseInt(getNumber()) + change));
            if (listener != null) listener.onClick(this);
        });
        return button;
    }

    /**
     * The listener runs after each minus or plus, with the number already changed.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public String getNumber() {
        return number.getText().toString();
    }

    public void setNumber(String number) {
        this.number.setText(number);
    }
}
