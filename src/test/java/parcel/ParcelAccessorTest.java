/*
 * Writes keyed blocks into a Parcel with ParcelAccessor, rewinds the parcel, and reads them back
 * through a fresh accessor to show the data survives the round trip. startBlock opens a block
 * under a key, the writes go into it, and writeBlockLength closes the sequence. A reader then
 * seeks keys in ascending order. copyReader gives a nested accessor confined to the current block,
 * for writing or reading.
 */
package parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelAccessorTest {

    @Test
    public void blocksReadBackByKeyIncludingNestedReader() {
        Parcel parcel = Parcel.obtain();
        ParcelAccessor writer = new ParcelAccessor(parcel);
        writer.startBlock(1);
        writer.writeInt(42);
        writer.writeString("词库");
        writer.startBlock(2);
        writer.writeBoolean(true);
        writer.writeBoolean(false);
        writer.writeBytes(new byte[] {1, 2, 3});
        // A null byte array is written too, and it reads back as null, not as an empty array.
        writer.writeBytes(null);
        writer.startBlock(3);
        writer.writeCharSequence("盲盒");
        writer.writeParcelable(new Rect(1, 2, 3, 4));
        writer.startBlock(5);
        // The nested writer fills block 5 and closes with its own writeBlockLength before the
        // outer writer opens block 7.
        ParcelBase innerWriter = writer.copyReader();
        innerWriter.startBlock(1);
        innerWriter.writeInt(7);
        innerWriter.startBlock(3);
        innerWriter.writeString("inner");
        innerWriter.writeBlockLength();
        writer.startBlock(7);
        writer.writeInt(-8);
        writer.writeBlockLength();

        // The writes left the parcel's position at the end of the data, so it is rewound before
        // reading.
        parcel.setDataPosition(0);
        ParcelAccessor reader = new ParcelAccessor(parcel);
        assertTrue(reader.seekKey(1));
        assertEquals(42, reader.readInt());
        assertEquals("词库", reader.readString());
        assertTrue(reader.seekKey(2));
        assertTrue(reader.readBoolean());
        assertFalse(reader.readBoolean());
        assertArrayEquals(new byte[] {1, 2, 3}, reader.readBytes());
        assertNull(reader.readBytes());
        assertTrue(reader.seekKey(3));
        assertEquals("盲盒", reader.readCharSequence().toString());
        assertEquals(new Rect(1, 2, 3, 4), reader.<Rect>readParcelable());
        assertTrue(reader.seekKey(5));
        ParcelBase inner = reader.copyReader();
        assertTrue(inner.seekKey(1));
        assertEquals(7, inner.readInt());
        assertTrue(inner.seekKey(3));
        assertEquals("inner", inner.readString());
        // the nested reader ends with block 5 and does not see the outer block 7
        assertFalse(inner.seekKey(7));
        assertTrue(reader.seekKey(7));
        assertEquals(-8, reader.readInt());
        parcel.recycle();
    }

    @Test
    public void ascendingKeysAreFoundAndAMissingKeyIsNot() {
        Parcel parcel = Parcel.obtain();
        ParcelAccessor writer = new ParcelAccessor(parcel);
        // The keys jump from 2 to 10, which leaves room to seek an absent key in between.
        for (int key : new int[] {2, 10, 11}) {
            writer.startBlock(key);
            writer.writeInt(key * 3);
        }
        writer.writeBlockLength();

        // A fresh reader for each key shows every block can be found from the start, not only
        // right after the block before it.
        for (int key : new int[] {2, 10, 11}) {
            parcel.setDataPosition(0);
            ParcelAccessor fresh = new ParcelAccessor(parcel);
            assertTrue(fresh.seekKey(key));
            assertEquals(key * 3, fresh.readInt());
        }
        parcel.setDataPosition(0);
        ParcelAccessor reader = new ParcelAccessor(parcel);
        assertTrue(reader.seekKey(2));
        assertEquals(6, reader.readInt());
        // Seeking 5 fails without using up blocks 10 and 11, which are still found after it.
        // Seeking 12, past the last key, fails.
        assertFalse(reader.seekKey(5));
        assertTrue(reader.seekKey(10));
        assertEquals(30, reader.readInt());
        assertTrue(reader.seekKey(11));
        assertEquals(33, reader.readInt());
        assertFalse(reader.seekKey(12));
        parcel.recycle();
    }
}
