/*
 * Country-picker view. The constructor inflates the country layout into this RelativeLayout and
 * fills mCountryList with seven country codes. It then attaches a separate click listener object,
 * each handed this view, to the background layout, the cancel button and each of the seven country
 * rows. The static getters return the instance's Dialog and selection listener to code that holds
 * only the view.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;

import app.paper.detail.CountryDialogDismissListener;
import app.paper.detail.CountryDialogCloseListener;
import app.paper.detail.CountryOptionZeroListener;
import app.paper.detail.CountryOptionOneListener;
import app.paper.detail.CountryOptionTwoListener;
import app.paper.detail.CountryOptionThreeListener;
import app.paper.detail.CountryOptionFourListener;
import app.paper.detail.CountryDialogOkFive;
import app.paper.detail.CountryDialogOkSix;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询用户国家的列表
 *
 *
 */
public class DialogCountryDialog extends RelativeLayout {
    public IDialogListener listener;
    public TextView cancelButton;
    public Dialog dialog;
    public TextView chinaText;
    public TextView usaText;
    public TextView canadaText;
    public TextView japanText;
    public TextView brazilText;
    public TextView philippinesText;
    public TextView indonesiaText;
    public RelativeLayout changeServerLayout;

    /**
     * Filled once in the constructor with seven codes, in the same order the country rows get
     * their listeners, China first and Indonesia last, so positions 0 to 6 match that wiring
     * order.
     */
    public List<String> mCountryList = new ArrayList<>();

    public interface IDialogListener {
        /**
         * Receives an int choice whose meaning is set by the listener objects attached in the
         * constructor.
         */
        void onOkClick(int which);
    }

    public DialogCountryDialog(final Activity context, String title, IDialogListener listener) {

        super(context);
        this.listener = listener;

        View.inflate(getContext(), R.layout.dialog_country_change, this);
        changeServerLayout = (RelativeLayout) findViewById(R.id.dialog_change_server);
        cancelButton = (TextView) findViewById(R.id.txt_common_cancel);
        TextView okButton = (TextView) findViewById(R.id.txt_common_ok);
        TextView titleView = (TextView) findViewById(R.id.txt_two_button_title);
        chinaText = (TextView) findViewById(R.id.txt_china);
        usaText = (TextView) findViewById(R.id.txt_usa);
        canadaText = (TextView) findViewById(R.id.txt_canada);
        japanText = (TextView) findViewById(R.id.txt_japan);
        brazilText = (TextView) findViewById(R.id.txt_br);
        philippinesText = (TextView) findViewById(R.id.txt_ph);
        indonesiaText = (TextView) findViewById(R.id.txt_id);
        // The list is a fresh field for each instance and is appended to only here, so each dialog
        // holds exactly seven entries.
        mCountryList.add("CN");
        mCountryList.add("US");
        mCountryList.add("CA");
        mCountryList.add("JP");
        mCountryList.add("BR");
        mCountryList.add("PH");
        mCountryList.add("ID");
        // The outer layout and the cancel button each get their own listener, so a tap outside the
        // rows is handled as well as a tap on cancel.
        changeServerLayout.setOnClickListener(new CountryDialogDismissListener(this));
        cancelButton.setOnClickListener(new CountryDialogCloseListener(this));
        chinaText.setOnClickListener(new CountryOptionZeroListener(this));
        usaText.setOnClickListener(new CountryOptionOneListener(this));
        canadaText.setOnClickListener(new CountryOptionTwoListener(this));
        japanText.setOnClickListener(new CountryOptionThreeListener(this));
        brazilText.setOnClickListener(new CountryOptionFourListener(this));
        philippinesText.setOnClickListener(new CountryDialogOkFive(this));
        indonesiaText.setOnClickListener(new CountryDialogOkSix(this));
    }

    public static Dialog getDialog(DialogCountryDialog dialog) {
        return dialog.dialog;
    }

    public static IDialogListener getListener(DialogCountryDialog dialog) {
        return dialog.listener;
    }


}
