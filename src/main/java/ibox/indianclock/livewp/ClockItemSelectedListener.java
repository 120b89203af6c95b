/*
 * Reacts to a dial picked in the clock chooser by showing its artwork and persisting its position
 * as the selected clock.
 */
package ibox.indianclock.livewp;

import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import assetloader.BitmapLoader;
import ibox.indianclock.livewp.util.PreferenceUtils;

class ClockItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ClockSelectionActivity activity;

    ClockItemSelectedListener(ClockSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes dialNames, so the chooser's entries must follow that array's order.
            activity.clockImage.setImageBitmap(BitmapLoader.loadBitmap(activity.dialNames[position]));
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IOException e) {
            // A failed load is only logged; the image view keeps its previous bitmap.
            e.printStackTrace();
        }
        // Saved even when the image failed, so getSelectedClock returns this index afterwards.
        PreferenceUtils.setSelectedClock(activity.context, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
