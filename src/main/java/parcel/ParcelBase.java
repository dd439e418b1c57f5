/*
 * Declares typed read and write operations, plus key and block calls, that concrete subclasses
 * implement. It holds only three name-keyed maps, received through the constructor.
 */
package parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Keyed block reader and writer over a Parcel. The three caches are shared with the readers that
 * copyReader makes.
 */
public abstract class ParcelBase {
   public final ArrayMap<String, Method> readMethods;
   public final ArrayMap<String, Method> writeMethods;
   public final ArrayMap<String, Class> classes;

   /**
    * The maps are stored as given, not copied, so an entry added through one instance is seen by
    * every instance built with the same map.
    */
   public ParcelBase(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
      this.readMethods = readMethods;
      this.writeMethods = writeMethods;
      this.classes = classes;
   }

   public abstract boolean readBoolean();

   public abstract byte[] readBytes();

   public abstract CharSequence readCharSequence();

   public abstract ParcelBase copyReader();

   public abstract boolean seekKey(int key);

   public abstract int readInt();

   public abstract <T extends Parcelable> T readParcelable();

   public abstract String readString();

   public abstract void startBlock(int key);

   public abstract void writeBoolean(boolean value);

   public abstract void writeBlockLength();

   public abstract void writeBytes(byte[] value);

   public abstract void writeCharSequence(CharSequence value);

   public abstract void writeInt(int value);

   public abstract void writeParcelable(Parcelable value);

   public abstract void writeString(String value);
}
