package app;

import app.membership.PurchaseManager;

import com.zaldanor.input.HUAWEI.MainActivity;

public final class NoOpMembershipCallback implements PurchaseManager.ResultCallback
{
   /**
    * A single shared stateless instance. The purchase result is ignored.
    */
   public static final NoOpMembershipCallback instance = new NoOpMembershipCallback();
   
   @Override
   public final void onResult(boolean isPremium)
   {
       // the value read here is not used
       int mode = MainActivity.DEFAULT_STATE;
   }
}
