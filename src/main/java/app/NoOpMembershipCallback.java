/*
 * Empty membership result callback. Passing it to a purchase query means only the query's own
 * update of the stored membership state has any effect.
 */
package app;

import app.membership.PurchaseManager;

public final class NoOpMembershipCallback implements PurchaseManager.ResultCallback
{
   /**
    * A single shared stateless instance. The purchase result is ignored.
    */
   public static final NoOpMembershipCallback instance = new NoOpMembershipCallback();
   
   @Override
   public final void onResult(boolean isPremium)
   {
   }
}
