/*
 * Static helpers: one starts an activity through the root shell and waits for it, the others copy
 * a billing outcome and a list of purchases into the message classes replied to the UI. Purchase
 * fields are read from each purchase's JSONObject with defaults for missing keys, so no missing
 * key throws.
 */
package helpers;

import com.android.billingclient.api.Purchase;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StaticHelpers{
  // Starts the component through the root shell and waits; a non-zero exit throws.
  public static void launchComponent(String packageName,String activityName) throws Exception{
    // Merging stderr into stdout lets one read drain all of the shell's output.
    Process process=new ProcessBuilder("su","-c","am start -n "+packageName+"/"+activityName).redirectErrorStream(true).start();
    // Draining the output before waitFor keeps a full pipe from blocking the shell process.
    process.getInputStream().readAllBytes();
    int exit=process.waitFor();
    if(exit!=0){throw new IOException("su exited with "+exit+" for "+packageName+"/"+activityName);}
  }
  public static messages.BillingResultMessage toResultMessage(billing.BillingOutcome outcome){
    messages.BillingResultMessage message=new messages.BillingResultMessage();
    // The int code is widened to a Long, so 7 becomes 7L.
    message.responseCode=(long) outcome.responseCode;
    message.debugMessage=outcome.debugMessage;
    return message;
  }
  // Read as the purchase history is: "token" before "purchaseToken", "productIds" before "productId".
  public static List toPurchaseMessages(List purchases){
    // A null list yields null, not an empty list.
    if(purchases==null){return null;}
    List messageList=new ArrayList();
    // The cast is unchecked here: an element that is not a Purchase throws ClassCastException when
    // the loop reaches it.
    for(Purchase purchase:(List<Purchase>) purchases){
      JSONObject json=purchase.c;
      messages.PurchaseMessage message=new messages.PurchaseMessage();
      // A missing quantity defaults to 1; further down, a missing purchaseState becomes 0 and a
      // missing acknowledged becomes false.
      message.quantity=(long) json.optInt("quantity",1);
      message.purchaseTime=json.optLong("purchaseTime");
      message.developerPayload=json.optString("developerPayload");
      message.originalJson=purchase.a;
      // The inner optString is only the fallback, so when both keys are present token wins, giving
      // t2 rather than any purchaseToken.
      message.purchaseToken=json.optString("token",json.optString("purchaseToken"));
      message.signature=purchase.b;
      List products=new ArrayList();
      JSONArray ids=json.optJSONArray("productIds");
      // A productIds array wins even when productId is also present; with neither key the product
      // list stays empty.
      if(ids!=null){
        for(int i=0;i<ids.length();i++)products.add(ids.optString(i));
      } else if(json.has("productId")){
        products.add(json.optString("productId"));
      }
      message.products=products;
      message.orderId=json.optString("orderId");
      message.packageName=json.optString("packageName");
      message.purchaseState=(long) json.optInt("purchaseState");
      message.isAcknowledged=json.optBoolean("acknowledged");
      messageList.add(message);
    }
    return messageList;
  }
}
