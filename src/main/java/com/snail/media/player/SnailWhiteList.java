/*
 * Chooses playback flags for the running device. findWhiteList compares Build.MODEL against a
 * fixed table and returns the first exact match; if none matches and a VR player is requested, it
 * builds a cell from the detected capability map instead. In any other case it returns null.
 */
package com.snail.media.player;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Map;

public class SnailWhiteList {
    public static final String TAG = "SnailWhiteList";

    /**
     * Values repeat across groups (0x00001 is a player, a codec and a render flag), so each
     * constant only has meaning within its own flag field of a cell.
     */
    public static final int kPlayerOnlySystemPlayer  = 0x00001;
    public static final int kCodecUsingSoftwareHEVC  = 0x00001;
    public static final int kCodecUsingSoftwareAVC   = 0x00002;
    public static final int kCodecUsingSoftwareMPEG4 = 0x00004;
    public static final int kRenderForce2DMode       = 0x00001;

    /**
     * Equals kPlayerUnsupportsEGL | kPlayerUnsupportsCPU (0x2 | 0x4), so masking with it tests for
     * either reason.
     */
    public static final int kPlayerUnsupports        = 0x00006;
    public static final int kPlayerUnsupportsEGL     = 0x00002;
    public static final int kPlayerUnsupportsCPU     = 0x00004;

    /**
     * Table order matters only for duplicate names, since the search stops at the first equal
     * entry.
     */
    public static SnailWhiteListCell[] mList = {
            new SnailWhiteListCell("PE-UL00", 1, 0, 0),
            new SnailWhiteListCell("PE-TL00M", 1, 0, 0),
            new SnailWhiteListCell("HUAWEI MT7-TL10", 1, 0, 0),
            new SnailWhiteListCell("HUAWEI MT7-CL00", 1, 0, 0),
            new SnailWhiteListCell("HUAWEI P6 S-U06", 1, 0, 0),
            new SnailWhiteListCell("Lenovo K50-t5", 3, 0, 0),
            new SnailWhiteListCell("Lenovo A936", 3, 0, 0),
            new SnailWhiteListCell("F103", 3, 0, 0),
            new SnailWhiteListCell("Lenovo X2-CU", 0, 3, 0),
            new SnailWhiteListCell("PLK-AL10", 0, 3, 0),
    };

    public static SnailWhiteListCell findWhiteList(ISnailPlayer.PlayerType type, Context context) {
        // Capability detection runs on every call, including when the model is found in the table.
        SnailCapabilityDetecting detecting = new SnailCapabilityDetecting(context);

        detecting.dumpToSystem();
        Map<String, String> info = detecting.capabilityMap();

        String testingName = Build.MODEL;
        String manufacturerName = Build.MANUFACTURER;

        SnailWhiteListCell selectedItem = null;
        for (int i = 0; i < mList.length; i++) {
            Log.v(TAG, "Find phone [" + mList[i].name() + "]in whitelist ...");

            // The comparison is exact and case-sensitive, so "HUAWEI MT7-TL10" does not match
            // "huawei mt7-tl10".
            if (mList[i].name().equals(testingName)) {
                selectedItem = mList[i];
                Log.d(TAG, "Find phone [" + testingName + "(" + manufacturerName + ")] " +
                        "with flag (Codec：" + Integer.toHexString(selectedItem.flagCodec()) + ") " +
                        "(Player:" + Integer.toHexString(selectedItem.flagPlayer()) + ") " +
                        "(Render:" + Integer.toHexString(selectedItem.flagRender()) + ") " +
                        "in whitelist.");
                break;
            }
        }

        // devices not listed get their player flags from the detected capabilities
        if (selectedItem == null && type == ISnailPlayer.PlayerType.PLAYER_TYPE_SNAIL_VR) {
            // Example: an "x86_64" abi and an egl3 result other than "ok" give 0x4 | 0x2 = 0x6,
            // the kPlayerUnsupports value.
            int playerCapabilityFlag = 0;
            if (info.get("abi").startsWith("x86")) {
                playerCapabilityFlag |= kPlayerUnsupportsCPU;
            }

            if (!"ok".equals(info.get("egl3"))) {
                playerCapabilityFlag |= kPlayerUnsupportsEGL;
            }

            selectedItem = new SnailWhiteListCell(testingName, 0,
                    playerCapabilityFlag, 0);
        }

        // Null means the model is unlisted and the requested type is not the VR player.
        return selectedItem;
    }
}
