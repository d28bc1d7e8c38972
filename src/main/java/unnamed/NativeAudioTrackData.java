/*
 * Holds a list of track entries, with equality, hash code and string form based only on that list.
 */
package unnamed;

import java.util.List;

public final class NativeAudioTrackData {
    public final List exoPlayerTracks;

    public NativeAudioTrackData(List exoPlayerTracks) {
        this.exoPlayerTracks = exoPlayerTracks;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null or an object of any other class is unequal; this check runs before the identity
        // shortcut.
        if (obj == null || !obj.getClass().equals(NativeAudioTrackData.class)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return CommonUtils.areEqual(this.exoPlayerTracks, ((NativeAudioTrackData) obj).exoPlayerTracks);
    }

    @Override
    public final int hashCode() {
        // Adding the class hash times 31 keeps equal lists giving equal hashes while mixing in the
        // type.
        return CommonUtils.hashOf(this.exoPlayerTracks) + (NativeAudioTrackData.class.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "NativeAudioTrackData(exoPlayerTracks=" + this.exoPlayerTracks + ")";
    }
}
