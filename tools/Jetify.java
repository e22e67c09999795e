/*
 * Build tool: points class files built against the old Android Support Library at their androidx
 * classes, as the Android build's jetifier does (the served SmartRefreshLayout 2.0.5 AARs are built
 * against android.support). Rewrites class names in the constant pool only.
 * usage: java tools/Jetify.java FILE.class...
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Jetify {
    /**
     * Pairs of old and new internal-name prefixes, applied in this order as plain substring
     * replacements, so one entry also covers longer names: the NestedScrolling pair turns
     * android/support/v4/view/NestedScrollingChild into androidx/core/view/NestedScrollingChild.
     */
    private static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        // Files are handled one at a time, and an exception stops the run, leaving files already
        // handled rewritten.
        for (String file : args) {
            Path path = Paths.get(file);
            byte[] rewritten = rewrite(Files.readAllBytes(path));
            // Files with no mapped constant are never written, so their bytes and timestamps stay
            // as they were.
            if (rewritten != null) {
                Files.write(path, rewritten);
            }
        }
    }

    private static String map(String s) {
        for (String[] m : MAP) {
            // A match anywhere in the string is replaced, so descriptors such as
            // Landroid/support/v7/widget/RecyclerView$Adapter; and string literals are mapped as
            // well as bare class names.
            s = s.replace(m[0], m[1]);
        }
        return s;
    }

    /** The class file with its UTF8 constants mapped, or null when nothing changed. */
    private static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The count is one more than the number of entries because pool indices start at 1; it is
        // written back unchanged because every entry keeps its slot.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1:
                    // readUTF and writeUTF use the modified UTF-8 that class files store; writeUTF
                    // throws if a mapped string grows past 65535 encoded bytes.
                    String s = in.readUTF();
                    String mapped = map(s);
                    changed |= !mapped.equals(s);
                    out.writeUTF(mapped);
                    break;
                case 3: case 4:
                    out.writeInt(in.readInt());
                    break;
                // Long and double constants take two pool slots, so the loop skips the next index.
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                // Method handle: a one-byte reference kind, then a two-byte index.
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt());
                    break;
                default:
                    // An entry of unknown size leaves the rest of the pool unreadable, so the file
                    // is rejected.
                    throw new IOException("unknown constant tag " + tag);
            }
        }
        if (!changed) {
            return null;
        }
        // Everything after the pool refers to constants by index and is copied byte for byte; for
        // a byte-array stream, available is exactly the remaining length.
        byte[] rest = new byte[in.available()];
        in.readFully(rest);
        out.write(rest);
        out.flush();
        return buffer.toByteArray();
    }
}
