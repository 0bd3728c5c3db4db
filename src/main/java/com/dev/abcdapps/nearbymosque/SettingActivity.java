/*
 * Settings screen for the distance unit, search radius, direction mode and app language, each
 * saved through Function. onCreate reloads the stored unit and radius into two static fields, and
 * the dialogs use these to pre-check the matching radio button. Each dialog inflates a layout of
 * radio buttons and keeps the created dialog in levelDialog. The click handlers switch on the
 * clicked view's id, save the choice, update the statics and dismiss the dialog through
 * levelDialog. The language spinner writes the chosen code and its position straight to Function
 * whenever an item is selected.
 */
package com.dev.abcdapps.nearbymosque;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dev.abcdapps.nearbymosque.clasess.Function;
import com.dev.abcdapps.nearbymosque.clasess.LanguageNames;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends Activity{

    AlertDialog.Builder dialog;
    /**
     * The dialog currently shown; every click handler dismisses through it, so each show method
     * must assign it before its buttons can be clicked.
     */
    public static AlertDialog levelDialog;

    /**
     * 0 means km, any other value means mile. onCreate sets it from the stored unit, so a new
     * process shows the unit that was chosen.
     */
    static  int unitRbSelected = 0;
    /**
     * Radius as a zero-based index into the ten radio buttons, e.g. 2 is the third button, radius
     * 3; onCreate replaces this default with the stored value.
     */
    static int radioButtonRadiusSelectedId = 2;
    RadioGroup radioGroupUnit;
    RadioButton rbKm,rbMile;
    RadioButton rbDirectionDrive,rbDirectionWalk;

    TextView textViewRadiusInMile,textViewRadiusInKm;
    TextView textViewChooseRadiusMile,textViewChooseRadiusKm;

    /**
     * These buttons serve both units; changeRadiousRadioButtonLabel sets their text to km or mile.
     */
    RadioButton rbKm1,rbKm2,rbKm3,rbKm4,rbKm5,rbKm6,rbKm7,rbKm8,rbKm9,rbKm10;
    /**
     * Parallel lists: a spinner position indexes the name list and the code list alike, so both
     * must keep the same order and length.
     */
    List<String> listLanguageName_;
    List<String> listLanguageCode_;
    Spinner spinnerLanguageName;
    LanguageNames languageNames;

    Function function;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        textViewRadiusInMile = (TextView) findViewById(R.id.textViewRMile);
        textViewRadiusInKm = (TextView) findViewById(R.id.textViewRKm);

        textViewChooseRadiusMile = (TextView) findViewById(R.id.textViewChooseRadiusMile);
        textViewChooseRadiusKm = (TextView) findViewById(R.id.textViewChooseRadiusKm);
        spinnerLanguageName = (Spinner) findViewById(R.id.spinnerLanguage);

        function = new Function(this);
        //get data of unit
        unitRbSelected = function.getMeasureUnit().equals("km") ? 0 : 1;
        // Any stored unit other than "km" counts as mile and shows the mile radius views.
        textViewVisibility(unitRbSelected);

        listLanguageName_ = new ArrayList<String>();
        listLanguageCode_ = new ArrayList<String>();
        languageNames = new LanguageNames();

        // The adapter must be set before setSelection below, or there would be no item to select.
        addItemToLanguageNameSpinner();

        // Stored radius 1..10 becomes index 0..9, e.g. 5 gives 4, the fifth button; a value
        // outside that range matches no case in setRadiusRadioButtonSelection, so no button is
        // checked.
        radioButtonRadiusSelectedId =  (int) function.getMeasureUnitValue()-1;
        spinnerLanguageName.setSelection(function.getSelectedLanguagePosition());
    }

    public  void  addItemToLanguageNameSpinner(){
        listLanguageName_ = languageNames.getLanguageName();
        listLanguageCode_ = languageNames.getLanguageCodeAsName();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.spiner_item, listLanguageName_);

        dataAdapter
                .setDropDownViewResource(R.layout.spiner_item);

        spinnerLanguageName.setAdapter(dataAdapter);

        // Both the code and the position are saved; the position is what onCreate restores into
        // the spinner next time.
        spinnerLanguageName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String name = spinnerLanguageName.getSelectedItem().toString();

                System.out.println("name:" + name);

                // The position picks the code from the parallel list, so the displayed name and
                // the saved code stay matched.
                String strKey = listLanguageCode_.get(position);

                System.out.println("strKey:" + strKey);

                function.setLanguageCode(strKey);
                function.setSelectedLanguagePosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    public void btnBack_Click(View v){
        finish();
    }

    public void textViewChooseUnit_Click(View v){
        showUnitDialog();
    }


    public void textViewChooseDirectionDialog_Click(View v){
        showDirectionDialog();
    }

    /*
        For switching measure unit & direction mode
    */
    private void showUnitDialog(){
        dialog = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.radiobutton_dialog_unit, null, true);
        rbKm = (RadioButton) v.findViewById(R.id.radioButtonKm);
        rbMile = (RadioButton) v.findViewById(R.id.radioButtonMile);
        // Pre-checks the button for the unit held in the static field, which onCreate and
        // onRadioButtonClicked keep in step with the stored unit.
        if(unitRbSelected == 0){
            rbKm.setChecked(true);
        }else
            rbMile.setChecked(true);

        dialog.setView(v);

        dialog.setTitle("Unit of measure");

        // The only button has a null listener, so it just closes the dialog without changing
        // anything.
        dialog.setPositiveButton("Cancel", null);

        levelDialog = dialog.create();
        levelDialog.show();

    }

    /*
    * set direction mode
    * */

    private void showDirectionDialog(){
        dialog = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.radiobutton_dialog_direction, null, true);
        rbDirectionDrive = (RadioButton) v.findViewById(R.id.radioButtonDriving);
        rbDirectionWalk = (RadioButton) v.findViewById(R.id.radioButtonWalking);

        // Any stored mode other than "driving" pre-checks walking.
        if(function.getDirectionMode().equals("driving"))
        rbDirectionDrive.setChecked(true);
        else
        rbDirectionWalk.setChecked(true);


        dialog.setView(v);

        dialog.setTitle("Direction mode");

        dialog.setPositiveButton("Cancel", null);

        levelDialog = dialog.create();
        levelDialog.show();

    }

    /**
     * The parameter shadows the static field of the same name; 0 shows the km views and hides the
     * mile views, and any other value does the reverse.
     */
    public void textViewVisibility(int unitRbSelected){
        if (unitRbSelected == 0) {
            textViewRadiusInMile.setVisibility(View.GONE);
            textViewChooseRadiusMile.setVisibility(View.GONE);

            textViewChooseRadiusKm.setVisibility(View.VISIBLE);
            textViewRadiusInKm.setVisibility(View.VISIBLE);
        } else {
            textViewRadiusInMile.setVisibility(View.VISIBLE);
            textViewChooseRadiusMile.setVisibility(View.VISIBLE);

            textViewChooseRadiusKm.setVisibility(View.GONE);
            textViewRadiusInKm.setVisibility(View.GONE);
        }
    }

    /**
     * Both cases save the unit, update the static, close the dialog and swap the radius views, so
     * the next dialog and label change read the new unit.
     */
    public void onRadioButtonClicked(View view){
        switch(view.getId()){
            case R.id.radioButtonKm:
                unitRbSelected = 0;
                levelDialog.dismiss();
                function.setMeasureUnit("km");
                textViewVisibility(unitRbSelected);

                break;
            case R.id.radioButtonMile:
                unitRbSelected = 1;

                function.setMeasureUnit("mile");
                levelDialog.dismiss();

                textViewVisibility(unitRbSelected);
                break;
        }
    }

    /**
     * Saves the mode as "driving" or "walking", the same strings showDirectionDialog compares
     * against.
     */
    public void directionRadioButtonClicked(View view){
        switch(view.getId()){
            case R.id.radioButtonDriving:
                levelDialog.dismiss();
                function.setDirectionMode("driving");
                break;
            case R.id.radioButtonWalking:
                levelDialog.dismiss();
                function.setDirectionMode("walking");
                break;

        }
    }

    //-------------- set radius unit method ----------------
    public void textViewChooseRadiusInKm_Click(View v) {
        showRadiusRadioButtonDialog();
    }

    public void textViewChooseRadMile_Click(View v) {
        showRadiusRadioButtonDialog();
    }

    /**
     * The title comes from the stored unit, the same value changeRadiousRadioButtonLabel reads for
     * the button text.
     */
    public void showRadiusRadioButtonDialog(){

        String unit = function.getMeasureUnit();
        String dialogTitle = "";

        if(unit.equals("km")){    dialogTitle = "Radius in Kilometers";        }
        else{
            dialogTitle = "Radius in Mile";
        }

        dialog = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.radiobutton_dialog_radius, null, true);

        rbKm1 = (RadioButton) v.findViewById(R.id.radioButton1);
        rbKm2 = (RadioButton) v.findViewById(R.id.radioButton2);
        rbKm3 = (RadioButton) v.findViewById(R.id.radioButton3);
        rbKm4 = (RadioButton) v.findViewById(R.id.radioButton4);
        rbKm5 = (RadioButton) v.findViewById(R.id.radioButton5);
        rbKm6 = (RadioButton) v.findViewById(R.id.radioButton6);
        rbKm7 = (RadioButton) v.findViewById(R.id.radioButton7);
        rbKm8 = (RadioButton) v.findViewById(R.id.radioButton8);
        rbKm9 = (RadioButton) v.findViewById(R.id.radioButton9);
        rbKm10 = (RadioButton) v.findViewById(R.id.radioButton10);

        // Checks the button for the last chosen radius before the dialog is shown.
        setRadiusRadioButtonSelection(radioButtonRadiusSelectedId,
                rbKm1,rbKm2,rbKm3,rbKm4,rbKm5,rbKm6,rbKm7,rbKm8,rbKm9,rbKm10);

        changeRadiousRadioButtonLabel();


        dialog.setView(v);
        dialog.setTitle(dialogTitle);

        dialog.setPositiveButton("Cancel", null);

        levelDialog = dialog.create();
        levelDialog.show();

    }

    public void changeRadiousRadioButtonLabel(){

        if(function.getMeasureUnit().equals("km")){
            rbKm1.setText("1 km");
            rbKm2.setText("2 km");
            rbKm3.setText("3 km");
            rbKm4.setText("4 km");
            rbKm5.setText("5 km");

            rbKm6.setText("6 km");
            rbKm7.setText("7 km");
            rbKm8.setText("8 km");
            rbKm9.setText("9 km");
            rbKm10.setText("10 km");

        }else{
            rbKm1.setText("1 mile");
            rbKm2.setText("2 mile");
            rbKm3.setText("3 mile");
            rbKm4.setText("4 mile");
            rbKm5.setText("5 mile");

            rbKm6.setText("6 mile");
            rbKm7.setText("7 mile");
            rbKm8.setText("8 mile");
            rbKm9.setText("9 mile");
            rbKm10.setText("10 mile");
        }


    }

    /**
     * Maps index 0..9 to buttons one to ten; any other index leaves every button unchecked.
     */
    public void setRadiusRadioButtonSelection(int rbId,RadioButton rb1,
                                              RadioButton rb2,RadioButton rb3,
                                              RadioButton rb4,RadioButton rb5,
                                              RadioButton rb6,RadioButton rb7,
                                              RadioButton rb8,RadioButton rb9,
                                              RadioButton rb10){

        switch(rbId){
            case 0:
                rb1.setChecked(true);
                break;
            case 1:
                rb2.setChecked(true);
                break;
            case 2:
                rb3.setChecked(true);
                break;
            case 3:
                rb4.setChecked(true);
                break;
            case 4:
                rb5.setChecked(true);
                break;
            case 5:
                rb6.setChecked(true);
                break;
            case 6:
                rb7.setChecked(true);
                break;
            case 7:
                rb8.setChecked(true);
                break;
            case 8:
                rb9.setChecked(true);
                break;
            case 9:
                rb10.setChecked(true);
                break;
        }

    }

    /**
     * Each case saves radius n and stores index n-1, the same offset onCreate uses when it reads
     * the radius back.
     */
    public void onRadiusRadioButtonClicked(View view){
        switch(view.getId()){

            case R.id.radioButton1:
                radioButtonRadiusSelectedId = 0;
                function.setMeasureUnitValue(1);
                levelDialog.dismiss();
                break;
            case R.id.radioButton2:
                radioButtonRadiusSelectedId = 1;

                function.setMeasureUnitValue(2);
                levelDialog.dismiss();
                break;
            case R.id.radioButton3:
                radioButtonRadiusSelectedId = 2;

                function.setMeasureUnitValue(3);
                levelDialog.dismiss();
                break;
            case R.id.radioButton4:
                radioButtonRadiusSelectedId = 3;

                function.setMeasureUnitValue(4);
                levelDialog.dismiss();
                break;
            case R.id.radioButton5:
                radioButtonRadiusSelectedId = 4;

                function.setMeasureUnitValue(5);
                levelDialog.dismiss();
                break;

            case R.id.radioButton6:
                radioButtonRadiusSelectedId = 5;

                function.setMeasureUnitValue(6);
                levelDialog.dismiss();
                break;
            case R.id.radioButton7:
                radioButtonRadiusSelectedId = 6;

                function.setMeasureUnitValue(7);
                levelDialog.dismiss();
                break;
            case R.id.radioButton8:
                radioButtonRadiusSelectedId = 7;

                function.setMeasureUnitValue(8);
                levelDialog.dismiss();
                break;
            case R.id.radioButton9:
                radioButtonRadiusSelectedId = 8;

                function.setMeasureUnitValue(9);
                levelDialog.dismiss();
                break;
            case R.id.radioButton10:
                radioButtonRadiusSelectedId = 9;

                function.setMeasureUnitValue(10);
                levelDialog.dismiss();
                break;

        }
    }

    // -------------- end set radius unit method --------------------
}
