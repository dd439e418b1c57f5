/*
 * Reads and writes values in an Android Parcel for ParcelBase, grouping them into keyed blocks.
 * Each block starts with a length int and its key, so a reader can skip whole blocks with seekKey.
 * Writers call startBlock per key, which first closes the previous block through writeBlockLength.
 * The last block keeps length 0 until writeBlockLength runs again. Readers seek a key, then call
 * the read methods in the order the values were written.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import app.util.AppUtils;

import java.lang.reflect.Method;

public class ParcelAccessor extends ParcelBase {
   /**
    * Parcel position where reading stops.
    */
   public final int dataEnd;
   /**
    * Start of the next block header seekKey will read.
    */
   public int readPosition;
   public final int dataStart;
   public final Parcel parcel;
   public final String prefix;
   /**
    * Key of the block being written, -1 before the first startBlock.
    */
   public int blockStart;
   /**
    * Key of the block last reached by seekKey, -1 before any.
    */
   public int currentKey;
   /**
    * Maps a block key to the position of its length placeholder, so writeBlockLength can go back
    * and patch it.
    */
   public final SparseIntArray positions = new SparseIntArray();

   @Override
   public boolean readBoolean() {
      return this.parcel.readInt() != 0;
   }

   /**
    * A length of -1 means null, as writeBytes writes it; 0 gives an empty array.
    */
   @Override
   public byte[] readBytes() {
      int size = this.parcel.readInt();
      if (size < 0) {
         return null;
      } else {
         byte[] value = new byte[size];
         this.parcel.readByteArray(value);
         return value;
      }
   }

   @Override
   public CharSequence readCharSequence() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
   }

   @Override
   public ParcelBase copyReader() {
      // The child reader starts at the current position and ends at the next block start. While
      // readPosition is still at dataStart it ends at dataEnd instead. It shares the method and
      // class caches, and its prefix grows by two spaces.
      return new ParcelAccessor(this.parcel, this.parcel.dataPosition(), this.readPosition == this.dataStart ? this.dataEnd : this.readPosition, AppUtils.appendTwo(new StringBuilder(), this.prefix, "  "), this.readMethods, this.writeMethods, this.classes);
   }

   @Override
   public boolean seekKey(int key) {
      // Walks forward block by block. It gives up once the current key is past the wanted key, so
      // blocks must be written in ascending key order.
      while(true) {
         if (this.readPosition < this.dataEnd) {
            if (this.currentKey == key) {
               return true;
            }

            if (this.currentKey > key) {
               return false;
            }

            // A header is a length then a key. The length counts from the header start, so adding
            // it lands on the next header, and the parcel is left just after the key, ready for
            // that block's values.
            this.parcel.setDataPosition(this.readPosition);
            int blockLength = this.parcel.readInt();
            this.currentKey = this.parcel.readInt();
            this.readPosition += blockLength;
            continue;
         }

         // At the end of the data, the last key read may still match.
         return this.currentKey == key;
      }
   }

   @Override
   public int readInt() {
      return this.parcel.readInt();
   }

   @Override
   public <T extends Parcelable> T readParcelable() {
      return this.parcel.readParcelable(ParcelAccessor.class.getClassLoader());
   }

   @Override
   public String readString() {
      return this.parcel.readString();
   }

   /**
    * Records the placeholder position before writing 0 and the key, so the later length spans the
    * header too. A header at 100 followed by two ints gives length 16, and the next block starts
    * at 116.
    */
   @Override
   public void startBlock(int key) {
      this.writeBlockLength();
      this.blockStart = key;
      this.positions.put(this.blockStart, this.parcel.dataPosition());
      this.parcel.writeInt(0);
      this.parcel.writeInt(this.blockStart);
   }

   @Override
   public void writeBoolean(boolean value) {
      this.parcel.writeInt(value ? 1 : 0);
   }

   @Override
   public void writeBlockLength() {
      // Skipped before the first block, while blockStart is still -1.
      if (this.blockStart >= 0) {
         int posLen = this.positions.get(this.blockStart);
         int pos = this.parcel.dataPosition();
         // Jumps back to patch the placeholder, then restores the write position so later writes
         // append.
         this.parcel.setDataPosition(posLen);
         this.parcel.writeInt(pos - posLen);
         this.parcel.setDataPosition(pos);
      }

   }

   @Override
   public void writeBytes(byte[] value) {
      if (value != null) {
         this.parcel.writeInt(value.length);
         this.parcel.writeByteArray(value);
      } else {
         this.parcel.writeInt(-1);
      }

   }

   @Override
   public void writeCharSequence(CharSequence value) {
      TextUtils.writeToParcel(value, this.parcel, 0);
   }

   @Override
   public void writeInt(int value) {
      this.parcel.writeInt(value);
   }

   @Override
   public void writeParcelable(Parcelable value) {
      this.parcel.writeParcelable(value, 0);
   }

   @Override
   public void writeString(String value) {
      this.parcel.writeString(value);
   }

   /**
    * readPosition starts at dataStart, so seekKey begins with the first block header there.
    */
   public ParcelAccessor(Parcel parcel, int dataStart, int dataEnd, String prefix, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
      super(readMethods, writeMethods, classes);
      this.blockStart = -1;
      this.readPosition = 0;
      this.currentKey = -1;
      this.parcel = parcel;
      this.dataStart = dataStart;
      this.dataEnd = dataEnd;
      this.readPosition = this.dataStart;
      this.prefix = prefix;
   }

   /**
    * Covers the parcel from its current position up to its data size, with a blank prefix and new
    * caches.
    */
   public ParcelAccessor(Parcel src) {
      this(src, src.dataPosition(), src.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
   }
}
