/*
 * Offers sixteen color swatches, each with its own tick image, and reports the chosen color key
 * through the selectedColor callback. onCreate finds every view, then loadLast shows the tick for
 * the color passed in and records it as lastSelected. Each swatch tap hides lastSelected, shows
 * its own tick and becomes the new lastSelected. The same string keys are used for the initial
 * color and the reported one, so a reported key can be passed back in the next time the dialog
 * opens.
 */
package com.example.pdftovoice.Activities.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.pdftovoice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorPicker extends Dialog implements View.OnClickListener {

    /**
     * Receives the final choice, and it is called only when Select is pressed.
     */
    private selectedColor selectedColorInterface;
    /**
     * Key of the color currently chosen in the dialog. It starts as lastColor and is the value
     * that Select reports.
     */
    private String selectedColor;
    /**
     * One tick overlay per swatch, switched between VISIBLE and GONE to mark the choice.
     */
    private ImageView brownImageTick, blackImageTick, redImageTick, whiteImageTick, blueImageTick, darkBlueImageTick, lightBlueImageTick, lightGreenImageTick
            , darkGreenImageTick, yellowImageTick, lightBrownImageTick, darkGryImageTick, silverImageTick, lightGryImageTick, gryImageTick, darkerGryImageTick;

    /**
     * Color key from the caller, used to restore the previous choice. It must be non-null, because
     * switching on a null String throws NullPointerException.
     */
    private String lastColor;
    /**
     * The tick currently shown, so the next tap can hide it without knowing which color it belongs
     * to.
     */
    private ImageView lastSelected;

    /**
     * Must be called before the user presses Select, since that branch calls the interface without
     * a null check.
     */
    public void setSelectedColor(selectedColor selectedColor) {
        selectedColorInterface = selectedColor;
    }

    /**
     * lastColor is expected to be one of the sixteen keys, such as "red" or "dark_blue"; any other
     * value leaves no tick shown.
     */
    public ColorPicker(Context context,String lastColor) {
        super(context);
        this.lastColor = lastColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_options);
        // Views must be found first, because loadLast shows a tick and stores it in lastSelected.
        initialization();
        loadLast();
    }

    /**
     * Swatches stay local because only their clicks matter, while ticks are fields because
     * loadLast and onClick change their visibility.
     */
    private void initialization(){

        CircleImageView brown = findViewById(R.id.brown);
        CircleImageView black = findViewById(R.id.black);
        CircleImageView white = findViewById(R.id.white);
        CircleImageView red = findViewById(R.id.red);
        CircleImageView blue = findViewById(R.id.blue);
        CircleImageView darkBlue = findViewById(R.id.dark_blue);
        CircleImageView lightBlue = findViewById(R.id.light_blue);
        CircleImageView lightGreen = findViewById(R.id.light_green);
        CircleImageView darkGreen = findViewById(R.id.dark_green);
        CircleImageView yellow = findViewById(R.id.yellow);
        CircleImageView lightBrown = findViewById(R.id.light_brown);
        CircleImageView darkGry = findViewById(R.id.dark_gry);
        CircleImageView silver = findViewById(R.id.silver);
        CircleImageView lightGry = findViewById(R.id.light_gry);
        CircleImageView gry = findViewById(R.id.gry);
        CircleImageView darkerGry = findViewById(R.id.darker_gry);

        brownImageTick = findViewById(R.id.brown_tick);
        blackImageTick = findViewById(R.id.black_tick);
        whiteImageTick = findViewById(R.id.white_tick);
        redImageTick = findViewById(R.id.red_tick);
        blueImageTick = findViewById(R.id.blue_tick);
        darkBlueImageTick = findViewById(R.id.dark_blue_tick);
        lightBlueImageTick = findViewById(R.id.light_blue_tick);
        lightGreenImageTick = findViewById(R.id.light_green_tick);
        darkGreenImageTick = findViewById(R.id.dark_green_tick);
        yellowImageTick = findViewById(R.id.yellow_tick);
        lightBrownImageTick = findViewById(R.id.light_brown_tick);
        darkGryImageTick = findViewById(R.id.dark_gry_tick);
        silverImageTick = findViewById(R.id.silver_tick);
        lightGryImageTick = findViewById(R.id.light_gry_tick);
        gryImageTick = findViewById(R.id.gry_tick);
        darkerGryImageTick = findViewById(R.id.darker_gry_tick);

        TextView cancel = findViewById(R.id.cancel);
        TextView select = findViewById(R.id.select);

        // All eighteen clickable views, including Cancel and Select, are routed to this dialog's
        // onClick, which tells them apart by view id.
        brown.setOnClickListener(this);
        black.setOnClickListener(this);
        white.setOnClickListener(this);
        red.setOnClickListener(this);
        blue.setOnClickListener(this);
        darkBlue.setOnClickListener(this);
        lightBlue.setOnClickListener(this);
        lightGreen.setOnClickListener(this);
        darkGreen.setOnClickListener(this);
        yellow.setOnClickListener(this);
        lightBrown.setOnClickListener(this);
        darkGry.setOnClickListener(this);
        silver.setOnClickListener(this);
        lightGry.setOnClickListener(this);
        gry.setOnClickListener(this);
        darkerGry.setOnClickListener(this);
        cancel.setOnClickListener(this);
        select.setOnClickListener(this);
    }

    private void loadLast(){
        // If the user taps no other swatch, Select reports the previous color unchanged.
        selectedColor = lastColor;
        // Example: "dark_blue" shows darkBlueImageTick and stores it as lastSelected. A key with
        // no matching case leaves lastSelected null.
        switch (lastColor){
            case "brown":
                brownImageTick.setVisibility(View.VISIBLE);
                lastSelected = brownImageTick;
                break;
            case "black":
                blackImageTick.setVisibility(View.VISIBLE);
                lastSelected = blackImageTick;
                break;
            case "white":
                whiteImageTick.setVisibility(View.VISIBLE);
                lastSelected = whiteImageTick;
                break;
            case "red":
                redImageTick.setVisibility(View.VISIBLE);
                lastSelected = redImageTick;
                break;
            case "blue":
                blueImageTick.setVisibility(View.VISIBLE);
                lastSelected = blueImageTick;
                break;
            case "dark_blue":
                darkBlueImageTick.setVisibility(View.VISIBLE);
                lastSelected = darkBlueImageTick;
                break;
            case "light_green":
                lightGreenImageTick.setVisibility(View.VISIBLE);
                lastSelected = lightGreenImageTick;
                break;
            case "dark_green":
                darkGreenImageTick.setVisibility(View.VISIBLE);
                lastSelected = darkGreenImageTick;
                break;
            case "light_blue":
                lightBlueImageTick.setVisibility(View.VISIBLE);
                lastSelected = lightBlueImageTick;
                break;
            case "yellow":
                yellowImageTick.setVisibility(View.VISIBLE);
                lastSelected = yellowImageTick;
                break;
            case "light_brown":
                lightBrownImageTick.setVisibility(View.VISIBLE);
                lastSelected = lightBrownImageTick;
                break;
            case "dark_gry":
                darkGryImageTick.setVisibility(View.VISIBLE);
                lastSelected = darkGryImageTick;
                break;
            case "silver":
                silverImageTick.setVisibility(View.VISIBLE);
                lastSelected = silverImageTick;
                break;
            case "light_gry":
                lightGryImageTick.setVisibility(View.VISIBLE);
                lastSelected = lightGryImageTick;
                break;
            case "gry":
                gryImageTick.setVisibility(View.VISIBLE);
                lastSelected = gryImageTick;
                break;
            case "darker_gry":
                darkerGryImageTick.setVisibility(View.VISIBLE);
                lastSelected = darkerGryImageTick;
                break;
        }
    }

    /**
     * Worked trace: opened with "red", a tap on the blue swatch sets selectedColor to "blue",
     * hides redImageTick, shows blueImageTick and stores it as lastSelected. Select then calls
     * color("blue") and dismisses. Swatch taps rely on lastSelected having been set by loadLast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.brown:
                selectedColor = "brown";
                // Hiding the old tick first moves the mark instead of adding a second one. Tapping
                // the color that is already chosen hides and then re-shows the same tick.
                lastSelected.setVisibility(View.GONE);
                brownImageTick.setVisibility(View.VISIBLE);
                lastSelected = brownImageTick;
                break;
            case R.id.black:
                selectedColor = "black";
                lastSelected.setVisibility(View.GONE);
                blackImageTick.setVisibility(View.VISIBLE);
                lastSelected = blackImageTick;
                break;
            case R.id.white:
                selectedColor = "white";
                lastSelected.setVisibility(View.GONE);
                whiteImageTick.setVisibility(View.VISIBLE);
                lastSelected = whiteImageTick;
                break;
            case R.id.red:
                selectedColor = "red";
                lastSelected.setVisibility(View.GONE);
                redImageTick.setVisibility(View.VISIBLE);
                lastSelected = redImageTick;
                break;
            case R.id.blue:
                selectedColor = "blue";
                lastSelected.setVisibility(View.GONE);
                blueImageTick.setVisibility(View.VISIBLE);
                lastSelected = blueImageTick;
                break;
            case R.id.dark_blue:
                selectedColor = "dark_blue";
                lastSelected.setVisibility(View.GONE);
                darkBlueImageTick.setVisibility(View.VISIBLE);
                lastSelected = darkBlueImageTick;
                break;
            case R.id.light_blue:
                selectedColor = "light_blue";
                lastSelected.setVisibility(View.GONE);
                lightBlueImageTick.setVisibility(View.VISIBLE);
                lastSelected = lightBlueImageTick;
                break;
            case R.id.light_green:
                selectedColor = "light_green";
                lastSelected.setVisibility(View.GONE);
                lightGreenImageTick.setVisibility(View.VISIBLE);
                lastSelected = lightGreenImageTick;
                break;
            case R.id.dark_green:
                selectedColor = "dark_green";
                lastSelected.setVisibility(View.GONE);
                darkGreenImageTick.setVisibility(View.VISIBLE);
                lastSelected = darkGreenImageTick;
                break;
            case R.id.yellow:
                selectedColor = "yellow";
                lastSelected.setVisibility(View.GONE);
                yellowImageTick.setVisibility(View.VISIBLE);
                lastSelected = yellowImageTick;
                break;
            case R.id.light_brown:
                selectedColor = "light_brown";
                lastSelected.setVisibility(View.GONE);
                lightBrownImageTick.setVisibility(View.VISIBLE);
                lastSelected = lightBrownImageTick;
                break;
            case R.id.dark_gry:
                selectedColor = "dark_gry";
                lastSelected.setVisibility(View.GONE);
                darkGryImageTick.setVisibility(View.VISIBLE);
                lastSelected = darkGryImageTick;
                break;
            case R.id.silver:
                selectedColor = "silver";
                lastSelected.setVisibility(View.GONE);
                silverImageTick.setVisibility(View.VISIBLE);
                lastSelected = silverImageTick;
                break;
            case R.id.light_gry:
                selectedColor = "light_gry";
                lastSelected.setVisibility(View.GONE);
                lightGryImageTick.setVisibility(View.VISIBLE);
                lastSelected = lightGryImageTick;
                break;
            case R.id.gry:
                selectedColor = "gry";
                lastSelected.setVisibility(View.GONE);
                gryImageTick.setVisibility(View.VISIBLE);
                lastSelected = gryImageTick;
                break;
            case R.id.darker_gry:
                selectedColor = "darker_gry";
                lastSelected.setVisibility(View.GONE);
                darkerGryImageTick.setVisibility(View.VISIBLE);
                lastSelected = darkerGryImageTick;
                break;
            // Closes without calling the callback, so no color is reported.
            case R.id.cancel:
                dismiss();
                break;
            case R.id.select:
                // Reports the current key, which is still lastColor if no swatch was tapped.
                selectedColorInterface.color(selectedColor);
                dismiss();
                break;
        }
    }

    /**
     * Shares its name with the String field selectedColor. Java keeps type names and field names
     * apart, so the selectedColorInterface field's type refers to this interface.
     */
    public interface selectedColor{
        void color(String selectedColor);
    }
}
