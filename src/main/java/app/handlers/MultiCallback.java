/*
 * Dispatches many unrelated small callbacks through one class: the constructor stores a kind
 * number and a target object, and every method casts target to the type it expects, with some
 * methods also switching on kind to pick a behaviour. instantiate builds objects reflectively, the
 * send methods wrap a billing outcome into a reply message, and onMessage turns a channel reply
 * into completion of a typed callback. get runs one index backfill pass over collection groups,
 * onMethodCall serves named platform calls for an activity, and onSuccess and then adapt task
 * results. The two final fields are the only state, so a caller must pair each kind with a target
 * of the matching type or the cast throws ClassCastException.
 */
package app.handlers;

import helpers.StaticHelpers;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.ceyhan.sets.LauncherActivity;
import com.ceyhan.sets.MainActivity;
import com.ceyhan.sets.widgets.BatteryWidgetProvider;
import com.ceyhan.sets.widgets.MemoryWidgetProvider;
import com.ceyhan.sets.widgets.StorageWidgetProvider;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

// One class for many small callbacks: 'kind' selects the behaviour, 'target' is the object it works on.
public final class MultiCallback
  implements construction.InstanceFactory,
             channel.MessageReply,
             OnSuccessListener,
             Continuation,
             support.ValueSupplier,channel.MethodHandler{public final int kind;public final Object target;
  
  
  /**
   * Stores both values unchanged; kind is read only by instantiate, onMessage, onSuccess and then,
   * which switch on it, while the send methods, get and onMethodCall ignore it.
   */
  public MultiCallback(Object target,int type){this.kind=type;this.target=target;}
  
  
  /**
   * Kind 22 treats target as a Constructor and calls it with no arguments; any other kind treats
   * target as a Class and hands it to the instance allocator. Every failure is rethrown as a
   * RuntimeException whose message names the constructor or class.
   */
  @Override
  public Object instantiate(){
    switch(kind){
      case 22:{
    Constructor constructor=(Constructor)target;
    try {
    // A null argument array is treated by reflection as zero arguments, so this succeeds only for
    // a constructor that takes none.
    return constructor.newInstance(null);
    }catch(InstantiationException e){
    throw new RuntimeException("Failed to invoke constructor '"+reflection.ReflectionSupport.describe(constructor)+"' with no args",e);
    }catch(InvocationTargetException e){
    // Uses the exception thrown inside the constructor as the cause, not the reflection wrapper,
    // so the stack trace shows the real failure.
    throw new RuntimeException("Failed to invoke constructor '"+reflection.ReflectionSupport.describe(constructor)+"' with no args",e.getCause());
    }catch(IllegalAccessException e){
    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",e);
    }
    
    }default:{
    Class clazz=(Class)target;
    try{
    // Any exception from the allocator, checked or not, is wrapped with the class name so the
    // caller sees which type could not be built.
    return support.InstanceAllocator.INSTANCE.newInstance(clazz);
    }catch(Exception e){
    throw new RuntimeException("Unable to create instance of "+clazz+"."+" Registering an InstanceCreator"+" or a TypeAdapter for this type, or adding a no-args constructor"+" may fix this problem.",e);
    }
    
    }
    }
  }
  /**
   * Converts the billing outcome and completes the reply callback with the result message alone,
   * with no wrapping response object.
   */
  public void sendReply(billing.BillingOutcome obj){
      
      ((pigeon.ResponseCallback)this.target).success(StaticHelpers.toResultMessage(obj));
  }
  /**
   * Unlike sendReply, wraps the converted result in a details response whose value is set to the
   * empty string, so the receiver gets a non-null value field next to the billing result.
   */
  public void sendEmptyReply(billing.BillingOutcome obj){
      
      pigeon.ResponseCallback messageChannelReply = (pigeon.ResponseCallback)this.target;
    messages.BillingResultMessage messageReply=StaticHelpers.toResultMessage(obj);
 
     messages.DetailsResponse localDataResponse = new messages.DetailsResponse();
    localDataResponse.billingResult= messageReply;
    localDataResponse.value= "";
    
    messageChannelReply.success(localDataResponse);
  }
  
  
  /**
   * Kinds 1, 2 and 3 complete a billing callback and any other kind completes a quick-action
   * launch callback; the four branches read the reply the same way and differ only in callback
   * type, error class and the channel name reported.
   */
  @Override
  public void onMessage(Object message){
      
      switch(kind){
          
          case 1:{
              
              disconnect.DisconnectCallback callback = (disconnect.DisconnectCallback) this.target;
    if (message instanceof List) {
        List wrapped=(List) message;
      // A List reply with two or more elements is read as [code, message, details] and completes
      // the callback with a channel error; a shorter one is a success and completes it with null.
      if (wrapped.size() > 1) {
        String code = (String) wrapped.get(0);
        String errorMessage = (String) wrapped.get(1);
        Object obj = wrapped.get(2);
        callback.complete(new messages.BillingChannelError(obj, code, errorMessage));
      } else {
        callback.complete(null);
      }
    } else {
        // A reply that is not a List is taken as a failed connection; the callback still
        // completes, carrying an error that names the channel.
        callback.complete(errors.ErrorFactory.connectionError("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onBillingServiceDisconnected"));
       
    }
              
          }
         break;
          
          
          case 2:{
              
         purchases.PurchasesUpdatedCallback callback = (purchases.PurchasesUpdatedCallback)this.target;
    if (message instanceof List) {
       
      List wrapped=(List) message;
      if (wrapped.size() > 1) {
        String code = (String) wrapped.get(0);
        String errorMessage = (String) wrapped.get(1);
        Object obj = wrapped.get(2);
        callback.complete(new messages.BillingChannelError(obj, code, errorMessage));
      } else {
        callback.complete(null);
      }
    } else {
        callback.complete(errors.ErrorFactory.connectionError("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated"));
    }
              
          }
         break;
          
          case 3:{
              
              alternative.AlternativeBillingCallback callback = (alternative.AlternativeBillingCallback) this.target;
    if (message instanceof List) {
        List wrapped=(List) message;
      if (wrapped.size() > 1) {
        String code = (String) wrapped.get(0);
        String errorMessage = (String) wrapped.get(1);
        Object obj = wrapped.get(2);
        callback.complete(new messages.BillingChannelError(obj, code, errorMessage));
      } else {
        callback.complete(null);
      }
    } else {
        callback.complete(errors.ErrorFactory.connectionError("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"));
    }
              
          }
         break;
          
          
          default:{
              
    store.LaunchActionCallback callback = (store.LaunchActionCallback) this.target;
    if (message instanceof List) {
        List wrapped=(List) message;
      if (wrapped.size() > 1) {
        String code = (String) wrapped.get(0);
        String errorMessage = (String) wrapped.get(1);
        Object obj = wrapped.get(2);
        // The default branch builds its error from the remote error class directly instead of the
        // billing error type used by kinds 1 to 3.
        callback.complete(new remote.ChannelError(obj, code, errorMessage));
      } else {
        callback.complete(null);
      }
    } else {
        // Built inline with code channel-error and empty details, unlike the billing branches,
        // which get their error from the factory.
        callback.complete(new remote.ChannelError("", "channel-error", "Unable to establish connection on channel: dev.flutter.pigeon.quick_actions_android.AndroidQuickActionsFlutterApi.launchAction."));
    }
              
          }}
      
  }
  /**
   * Same shape as sendEmptyReply but wraps the result in a config response; value is the empty
   * string so it is never null.
   */
  public void sendAck(billing.BillingOutcome obj){
      
     pigeon.ResponseCallback messageChannelReply = (pigeon.ResponseCallback)this.target;
    messages.BillingResultMessage messageReply=StaticHelpers.toResultMessage(obj);
 
     messages.ConfigResponse response = new messages.ConfigResponse();
    response.billingResult= messageReply;
    response.value= "";
    
    messageChannelReply.success(response);
  }
  
  
  /**
   * Builds a purchase history reply from raw history records: a null list becomes an empty list,
   * otherwise each record's JSON is read field by field into a history message. A null original
   * JSON, token or signature on any record throws IllegalStateException before any reply is sent.
   */
  public void sendPurchaseHistory(billing.BillingOutcome obj, List purchase){
      
      pigeon.ResponseCallback messageChannelReply = (pigeon.ResponseCallback)this.target;
    messages.BillingResultMessage result=StaticHelpers.toResultMessage(obj);
    List purchaseList;
    if(purchase==null){
    purchaseList=Collections.emptyList();
    } else {
    List convertedList=new ArrayList();
    for(PurchaseHistoryRecord record : (List<PurchaseHistoryRecord>) purchase){
    JSONObject storeJsonData=record.c;
    // optLong yields 0 when purchaseTime is absent, so such a record gets a purchase time of zero.
    Long purchaseTimeLoc=storeJsonData.optLong("purchaseTime");
    // Prefers the token key and falls back to purchaseToken; with neither key optString gives the
    // empty string, not null, so the token null check below does not fire for a missing key.
    String tokenLoc=storeJsonData.optString("token",storeJsonData.optString("purchaseToken"));
    String sigLoc=record.b;
    List listString= new ArrayList();
    // A productIds key wins over a single productId; with neither key, or a productIds value that
    // is not an array, the products list stays empty. Example: {"productId":"gold"} gives
    // ["gold"].
    if(storeJsonData.has("productIds")) {
           JSONArray idsArray=storeJsonData.optJSONArray("productIds");
  if(idsArray!=null) {
    for (int i=0;i<idsArray.length();i++) listString.add(idsArray.optString(i));
    }
  
  } else if (storeJsonData.has("productId")) {
   
    listString.add(storeJsonData.optString("productId"));
  }

    String devPayloadLoc=storeJsonData.optString("developerPayload");
    String origJson=record.a;
    // quantity defaults to 1 when absent and is read as an int before widening to long, so a
    // record {} ends with quantity 1.
    Long quantityLoc=(long) storeJsonData.optInt("quantity",1);
    messages.PurchaseHistoryMessage itemLoc=new messages.PurchaseHistoryMessage();
    itemLoc.quantity= quantityLoc;
    itemLoc.purchaseTime=purchaseTimeLoc;
    itemLoc.developerPayload= devPayloadLoc;
    if(origJson==null){throw new IllegalStateException("Nonnull field \"originalJson\" is null.");}
    itemLoc.originalJson= origJson;
    if(tokenLoc==null){throw new IllegalStateException("Nonnull field \"purchaseToken\" is null.");}
    itemLoc.purchaseToken= tokenLoc;
    if(sigLoc==null){throw new IllegalStateException("Nonnull field \"signature\" is null.");}
    itemLoc.signature= sigLoc;
    itemLoc.products= listString;
    convertedList.add(itemLoc);
    }
    purchaseList=convertedList;
    }
    messages.PurchaseHistoryResponse defObjMessage=new messages.PurchaseHistoryResponse();
    defObjMessage.billingResult=result;
    if(purchaseList==null){throw new IllegalStateException("Nonnull field \"purchases\" is null.");}
    defObjMessage.purchases=purchaseList;
    messageChannelReply.success(defObjMessage);
}
  /**
   * Delegates the list conversion to the helper, then completes the reply with the converted
   * result and purchases; a null list from the helper throws before any reply is sent.
   */
  public void sendPurchases(billing.BillingOutcome obj, List purchase){
      
     pigeon.ResponseCallback messageChannelReply = (pigeon.ResponseCallback)this.target;
    messages.BillingResultMessage result=StaticHelpers.toResultMessage(obj);
    
     messages.PurchasesResponse purchaseResponse = new messages.PurchasesResponse();
    purchaseResponse.billingResult= result;
    
   List purchaseList=StaticHelpers.toPurchaseMessages(purchase);
   if(purchaseList==null){throw new IllegalStateException("Nonnull field \"purchases\" is null.");}
    
    purchaseResponse.purchases=purchaseList;
    messageChannelReply.success(purchaseResponse);
  }
  
  
  /**
   * Runs one index backfill pass and returns the number of documents indexed, boxed as an Integer.
   * Groups are taken in the order the index store hands them out, each read from its saved offset
   * and capped by what the pass may still index.
   */
  @Override
  public Object get(){
              
 Backfiller backfiller=(Backfiller) this.target;

    StoreHolder indexHolder = backfiller.indexHolder;
    
    IndexStore indexStore = indexHolder.store.indexManager;
    
      // Collection groups already handled in this run; meeting one again ends the loop.
       HashSet<String> processedCollectionGroups = new HashSet<>();
       // Budget for the whole pass; each group may use only what earlier groups left. Example:
       // budget 50 and 30 changed documents in the first group leave at most 20 for the second.
       int currentMaxIndexes = backfiller.maxDocuments;
      int entriesIndexed = 0;
      while (entriesIndexed < currentMaxIndexes) {
        String collectionGroupId = indexStore.nextCollectionGroup();
      
        // A null id means the store has no further group to offer.
        if (collectionGroupId == null || processedCollectionGroups.contains(collectionGroupId)) {
          break;
        }
      
        logging.DebugLog.write(1, "IndexBackfiller", "Processing collection: %s", collectionGroupId);
        int remaining = currentMaxIndexes - entriesIndexed;
        documents.DocumentsView localDocuments = backfiller.documentsHolder.store.localDocuments;
        // The saved offset marks where the last backfill of this group stopped; both the remote
        // document read and the overlay read start from it.
        model.ScanOffset existingOffset = indexStore.minOffset(collectionGroupId);
        // Remote documents take the budget first and overlays fill only the slots left. Example:
        // remaining 20 and 15 documents read leaves room for 5 overlays; 20 documents read skips
        // the overlay read.
        Map docs = localDocuments.remoteDocuments.getAll(collectionGroupId, existingOffset, remaining);
        Map overlays;
        if (remaining - docs.size() > 0) {
          overlays = localDocuments.overlays.getOverlays(existingOffset.largestBatchId, remaining - docs.size(), collectionGroupId);
        } else {
          overlays = new HashMap<>();
        }
        // With no overlays the batch id stays -1, and the Math.max when building the new offset
        // then keeps the previous largest batch id.
        int largestBatchId = -1;
        for (mutation.OverlayEntry overlay : (Collection<mutation.OverlayEntry>) overlays.values()) {
          // An overlay for a document not already read adds that key: a patch gets the stored
          // document fetched by key, and any other change starts from an invalid placeholder
          // document.
          if (!docs.containsKey(overlay.mutation.key)) {
            mutation.Change change = overlay.mutation;
            model.DocumentId key = change.key;
            docs.put(key, change instanceof mutation.PatchChange ? localDocuments.remoteDocuments.fetch(key) : model.StoredDocument.invalid(key));
          }
          largestBatchId = Math.max(largestBatchId, overlay.batchId);
        }
        localDocuments.populateOverlays(overlays, docs.keySet());
        IndexResult nextBatch = IndexResult.of(largestBatchId, localDocuments.computeViews(docs, overlays, Collections.EMPTY_SET));
        collections.DocumentMap changedDocuments = nextBatch.documents;
        // Index entries are updated from the computed views before the group's offset is saved
        // below.
        indexStore.updateIndexEntries(changedDocuments);
        // The new offset is the largest one among the changed documents.
        Iterator iterator = changedDocuments.iterator();
        model.ScanOffset latestOffset = existingOffset;
        while (iterator.hasNext()) {
          model.ScanOffset candidate = model.ScanOffset.fromDocument((model.StoredDocument) ((Map.Entry) iterator.next()).getValue());
          if (candidate.compare(latestOffset) > 0) {
            latestOffset = candidate;
          }
        }
        // Keeps the read time and key of the latest changed document and the larger of the new and
        // old batch ids, so the batch id cannot go back. Example: old largest 7 and new batch -1
        // gives 7.
        model.ScanOffset updatedOffset = new model.ScanOffset(latestOffset.readTime, latestOffset.documentKey, Math.max(nextBatch.batchId, existingOffset.largestBatchId));
        logging.DebugLog.write(1, "IndexBackfiller", "Updating offset: %s", updatedOffset);
        indexStore.updateCollectionGroup(collectionGroupId, updatedOffset);
        // Only documents in the computed view count against the budget; a group with no changes
        // adds zero, is marked done, and the loop asks for the next group.
        entriesIndexed += changedDocuments.size();
        processedCollectionGroups.add(collectionGroupId);
      }
    
      return entriesIndexed;
      
  }@Override
  public void onMethodCall(channel.MethodInvocation call,channel.MethodResult result){
      
      // Serves method calls by name using the activity held in target. Most cases answer result
      // directly, while getNetworkInfo and getSystemAppsInfo hand it to a callback given to a
      // task, and unknown names get notImplemented.
      MainActivity mainActivityInstance=(MainActivity) this.target;
	final String MAIN_ACTIVITY_TAG = "MainActivity";
    
    Log.d(MAIN_ACTIVITY_TAG, "Method called: " + call.method);
    
    switch (call.method) {
     
      case "getStorageInfo":{
          
		String storageInfo=storage.StorageHelper.storageInfo(mainActivityInstance.getApplicationContext());
       
			((bridge.ResultReply) result).success(storageInfo);
          
          break;
      }

      case"getHwLevel":{
         String hardwareLevel;
        // keyword is the system property name; it is read first through SystemProperties.get by
        // reflection, then through the getprop shell command.
        String keyword= (String)call.argument("keyword");

        final String PROPERTY_CLASS = "android.os.SystemProperties";
        final String PROPERTY_GET_METHOD = "get";
        try {
            Class<?> systemPropertiesClass = Class.forName(PROPERTY_CLASS);
            Method getMethod = systemPropertiesClass.getMethod(PROPERTY_GET_METHOD, String.class);
            // get is static, so invoke receives null as the receiver.
            hardwareLevel = (String) getMethod.invoke(null, keyword);
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure becomes the empty string, which sends the code on to the
            // shell fallback.
            hardwareLevel = "";
        }

        // Only a non-empty value is reported here; the empty string SystemProperties.get returns
        // for an unset property falls through to getprop.
        if (hardwareLevel != null && !hardwareLevel.isEmpty()) {
            ((bridge.ResultReply) result).success(hardwareLevel);
            break;
        }

        // Fall back to the getprop command when reflection gives nothing.
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + keyword);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line of output is read; with no output readLine returns null, which
            // the reply below turns into the empty string.
            hardwareLevel = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed and the process destroyed even after an IOException, so the
            // child process does not outlive the call.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {}
            }
            if (process != null) {
                process.destroy();
            }
        }

       ((bridge.ResultReply) result).success(hardwareLevel != null ? hardwareLevel : "");
        break;}
case "setShowUserAppsFlag":{
    final boolean showUserApps=(Boolean) call.argument("value");
       
			      SharedPreferences prefs = mainActivityInstance.getApplicationContext().getSharedPreferences(
                                                 "app_settings", Context.MODE_PRIVATE);
			      // commit writes synchronously and returns whether the write succeeded; that
			      // boolean is the reply.
			      boolean success = prefs.edit().putBoolean("show_user_apps", showUserApps).commit();
			      Log.d(MAIN_ACTIVITY_TAG, "setShowUserAppsFlag: " + showUserApps +
                                                ", success: " + success);
        			((bridge.ResultReply) result).success(success);
        			
        			             break;
}
        			
    case "getNetworkInfo":{
      final Context context = mainActivityInstance.getApplicationContext();
      // The task's callback wraps result, so the reply comes from there rather than from this
      // method.
      tasks.GetNetworkInfoTask task = new tasks.GetNetworkInfoTask(context, new network.NetworkResultCallback((bridge.ResultReply) result));
				      task.execute();
			
    }
        break;

        case "launchAndroidActivity":{
                 
	    // arg1 picks the launch path as the string true or false; arg2 and arg3 are the package
	    // and activity names. Any other arg1 launches nothing and replies false.
	    final String arg1=(String) call.argument("arg1");
        final String packageName=(String) call.argument("arg2");
        final String activityName=(String) call.argument("arg3");
          final Context context = mainActivityInstance.getApplicationContext();
 		boolean b = false;

      try {

              if ("true".equals(arg1)) {
                  Intent intent = new Intent(Intent.ACTION_MAIN);
                  // NEW_TASK is required because the start comes from the application context, not
                  // an activity.
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                  ComponentName component = new ComponentName(packageName, activityName);
                  intent.setComponent(component);
                  context.startActivity(intent);
                  b=true;
              } else if ("false".equals(arg1)) {
                  StaticHelpers.launchComponent(packageName, activityName);
                  b=true;
              }
      } catch (Exception e) {
          // An exception from either path is reported as false rather than as an error on the
          // channel.
          b=false;
          System.out.println("Failed to launch activity with package: " + e.toString());
      }
        			((bridge.ResultReply) result).success(b);

                   break;}
                   
                   case "createShortcut":{
                       
        // Per the log below: arg1 is the label, arg2 the package, arg3 the activity, arg5 the
        // string true or false choosing a direct or a relayed shortcut; arg4 goes to the icon
        // loader with the package.
        final String arg1=(String) call.argument("arg1");
         final String arg2=(String) call.argument("arg2");
        final String arg3=(String) call.argument("arg3");
          final String arg4=(String) call.argument("arg4");
          final Context context = mainActivityInstance.getApplicationContext();
 	boolean b2 = false;	 
 		  final String arg5=(String) call.argument("arg5");
			try {
				Log.d("CreateShortcut", "createShortcut called: label=" + arg1 + ", package=" + arg2 + ", activity=" + arg3 + ", exported=" + arg5);
				if ("true".equals(arg5)) {
					Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
					shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					ComponentName component = new ComponentName(arg2, arg3);
					shortcutIntent.setComponent(component);
					// Add necessary flags for shortcut activity
          shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			
					// Without an icon bitmap no shortcut is requested and the reply is false.
					Bitmap iconBitmap = helpers.IconLoader.load(context, arg4, arg2);
					if (iconBitmap == null) {
						Log.e("CreateShortcut", "Failed to get icon bitmap");
						b2 = false;
					} else {
						ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
						if (shortcutManager == null) {
							Log.w("CreateShortcut", "ShortcutManager not available or Android version too low");
							b2 = false;
						} else if (!shortcutManager.isRequestPinShortcutSupported()) {
							Log.w("CreateShortcut", "Pin shortcut not supported");
							b2 = false;
						} else {
							 PersistableBundle bundle = new PersistableBundle();
          bundle.putString("package", arg2);
          bundle.putString("activity", arg3);
          
          // The id appends the current time in milliseconds to the label, so repeated calls with
          // one label get distinct ids. Example: label Camera at time 1000 gives Camera_1000.
          ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, arg1 + "_" + System.currentTimeMillis())
          .setShortLabel(arg1)
							.setLongLabel(arg1)
							.setIcon(Icon.createWithBitmap(iconBitmap))
                            .setIntent(shortcutIntent)
                            .setExtras(bundle);
                ShortcutInfo shortcutInfo = builder.build(); 
							shortcutManager.requestPinShortcut(shortcutInfo, null);
							b2 = true;
							Log.d("CreateShortcut", "Shortcut created successfully (exported)");
						}
					}
				} else if ("false".equals(arg5)) {
					// Non-exported activity: the shortcut opens LauncherActivity with the target passed as extras
				    Intent shortcutIntent = new Intent(context, LauncherActivity.class);
    // LauncherActivity gets the target component through the appPackage and appActivity extras
    // instead of the intent's component.
    shortcutIntent.putExtra("appPackage", arg2);
    shortcutIntent.putExtra("appActivity", arg3);
                    shortcutIntent.setAction(Intent.ACTION_MAIN);
                    shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    try {
						Bitmap iconBitmap = helpers.IconLoader.load(context, arg4, arg2);
						if (iconBitmap == null) {
							Log.e("CreateShortcut", "Failed to get icon bitmap for root shortcut");
							b2 = false;
						} else {
							// Unlike the exported path, this shortcut carries no extras bundle and
							// is built before the manager is checked.
							ShortcutInfo shortcutInfo=new ShortcutInfo.Builder(context,arg1+"_"+System.currentTimeMillis())
							.setShortLabel(arg1)
							.setLongLabel(arg1)
							.setIcon(Icon.createWithBitmap(iconBitmap)).setIntent(shortcutIntent).build();
							ShortcutManager shortcutManager=context.getSystemService(ShortcutManager.class);
							// A missing manager and missing pin support both end in false here,
							// with no log line.
							if(shortcutManager!=null&&shortcutManager.isRequestPinShortcutSupported()){
								shortcutManager.requestPinShortcut(shortcutInfo,null);
								b2=true;
								Log.d("CreateShortcut", "Shortcut created successfully (non-exported/root)");
							} else {
								b2 = false;
						  }
					     }
						
                    } catch (Exception e2) {
					b2 = false;
					Log.e("CreateShortcut", "Failed to create shortcut with root access: " + e2);
					e2.printStackTrace();
                     
				} 
				} else {
					// Any arg5 other than true or false replies false.
					Log.w("CreateShortcut", "Unknown exported value: " + arg5);
					b2 = false;
				}
			   } catch (Exception e) {
				b2 = false;
				Log.e("CreateShortcut", "Failed to create shortcut: " + e);
				e.printStackTrace();
			   }

        			((bridge.ResultReply) result).success(b2);
        			break;
                   }
      
       case "getSystemAppsInfo":{
          
          // Defaults to true when setShowUserAppsFlag has never stored a value.
          final boolean showUserApps2=mainActivityInstance.getApplicationContext().getSharedPreferences(
                                                 "app_settings", Context.MODE_PRIVATE).getBoolean("show_user_apps", true);
          Log.d(MAIN_ACTIVITY_TAG, "Getting system apps info with showUserApps=" + showUserApps2);
          Context context=mainActivityInstance.getApplicationContext();
          tasks.AppsResultCallback appsCallback=new tasks.AppsResultCallback((bridge.ResultReply) result);
          
			  tasks.SystemAppsTask appsTask= new tasks.SystemAppsTask(context,showUserApps2,appsCallback);
          
        			// Submitted to the shared background executor; the reply is sent by the apps
        			// callback, not here.
        			tasks.BackgroundExecutor.executor.submit(appsTask);
                    break;
       }
          
          case "openAppDetail":{
         final String keyword = (String)call.argument("keyword");
          Context context2 = mainActivityInstance.getApplicationContext();
          
          Intent detailIntent = new Intent();
          detailIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
          detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // A package: URI built from keyword makes the settings screen open on that app's details
          // page.
          detailIntent.setData(Uri.fromParts("package", keyword, null));
          context2.startActivity(detailIntent);
			  ((bridge.ResultReply) result).success(Boolean.TRUE);

       // Returns instead of breaking; the effect is the same since nothing follows the switch.
       return;
          }
   // The three widget providers are refreshed in turn; an exception from any of them skips the
   // rest and replies false.
   case "updateWidgetsTheme":
      try {
        
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mainActivityInstance.getApplicationContext());
        mainActivityInstance.updateWidgets(appWidgetManager, MemoryWidgetProvider.class);
        mainActivityInstance.updateWidgets(appWidgetManager, BatteryWidgetProvider.class);
        mainActivityInstance.updateWidgets(appWidgetManager, StorageWidgetProvider.class);
        
        ((bridge.ResultReply) result).success(Boolean.TRUE);
    } catch (Exception e2) {
        Log.e(MAIN_ACTIVITY_TAG, "Error updating widgets theme", e2);
        ((bridge.ResultReply) result).success(Boolean.FALSE);
    }
    break;

      default:
        ((bridge.ResultReply) result).notImplemented();
    
    }
      
  }@Override
  public void onSuccess(Object obj){
      
      // Kind 13 passes the result to the credential handler through the provider's deliverResult;
      // any other kind hands it to a plain function.
      switch(kind){
          
          case 13:{
    CredentialProviderPlayServicesImpl.deliverResult((credentials.CredentialResultHandler) this.target, obj);
    return;
          }
          
          default:{
              
              credentials.ResultFunction callback = (credentials.ResultFunction) this.target;
    callback.invoke(obj);
              
          }
          
      }
      
  }@Override
  public Object then(Task task) throws Exception{
      
      // Kind 21 runs a runnable and returns a completed task with a null result, kind 20 returns
      // what the call produces, kind 18 counts a latch down, and every other kind decodes a lookup
      // response.
      switch(kind){
          
          case 21:{
              
   Runnable runnable =(Runnable) this.target;

   // Kinds 21, 20 and 18 never look at the input task, so they act the same whether it succeeded
   // or failed.
   runnable.run();
   return Tasks.forResult(null);
              
          }
          case 20:{
              
           calls.TaskCall taskCall=(calls.TaskCall) this.target;
       
       return taskCall.call();
              
          }
          case 18:{
              
           ((CountDownLatch)this.target).countDown();
        return null;
          }
          
          default:{
              
           client.LookupRequest request =(client.LookupRequest) this.target;
           remote.ProtoDecoder serializer = request.serializer;
 
      // A failed task rethrows its own exception, so the task built from this continuation fails
      // with that same exception.
      if (!task.isSuccessful()) {

      Exception exception = task.getException();
      // Only a store exception with the UNAUTHENTICATED code invalidates the client; other
      // failures are rethrown unchanged.
      if ((exception instanceof store.StoreException) && (((store.StoreException)exception).code == store.ErrorCode.UNAUTHENTICATED)) {
        // Unauthenticated: invalidate the client before the failure is passed on.
            client.ClientComponent component=request.component;
         component.client.invalidate();
          synchronized(component.lock){
          }
      } 
       throw task.getException();
      }
      proto.LookupResponse response = (proto.LookupResponse) task.getResult();
      // One read version from the response is decoded once and shared by every document in the
      // list.
      model.ReadVersion readTime = serializer.decodeVersion(response.getReadTime());
      int count = response.getCount();
      // Sized to the response count; items are decoded in response order, so list positions match
      // response item positions.
      ArrayList list = new ArrayList<>(count);
      for (int i = 0; i < count; i++) {
        list.add(serializer.decodeDocument(response.getItem(i), readTime));
      }
   return list;}
      
       }
      
  }
  
}
