/*
 * Connects Google Sign-In to the game's JavaScript layer through one shared instance. init builds
 * the sign-in client and signs out any cached account, so each run starts logged out. JSLogIn
 * launches the Google sign-in screen; the activity result comes back through onActivityResult,
 * which reads the account and calls window.GPLoginSuccess or window.GPLoginFail. JSLogOut signs
 * out and reports through window.GPLogout. Every script is run on the Cocos GL thread through
 * evalString, and init must run before any sign-in or sign-out call, since it sets the client and
 * the activity.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class HalvaGPManager{

	/**
	 * Created lazily by getInstance; the static JS entry points reach the instance methods only
	 * through it.
	 */
	private static HalvaGPManager mInstance;
	/**
	 * Set by init and used as the context for the sign-in client, the intent launch and the
	 * listener callbacks; it stays null until init runs.
	 */
	private static AppActivity _appActivity = null;
	/**
	 * Set to true when JS starts a login and back to false on any activity result, whatever its
	 * request code; getIsLoing reports it.
	 */
	private static boolean isLogining = false;
	//OAuth web client id used to request the ID token.
	private static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
	
    /**
     * Request code passed with the sign-in intent, so onActivityResult can tell this result from
     * other activity results.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Null until init runs, so gpLogIn, gpLogOut and silentSignIn all require init first.
     */
    public GoogleSignInClient mGoogleSignInClient;
    
	private static final String TAG = "HalvaGPManager";
	/**
	 * Asks for an ID token for SERVER_CLIENT_ID plus the email, so the account read in
	 * onActivityResult carries both.
	 */
	public void init(AppActivity activity)
	{
		Log.d(TAG, "HalvaGPManager::..........init......");
		_appActivity = activity;
		
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(SERVER_CLIENT_ID)
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(_appActivity, gso);
		
        // Despite its name this signs out a cached account, so a later JSLogIn always shows the
        // account picker instead of reusing the last session.
        isGPLogin();
	}
	
	/**
	 * Creates the instance on first use; the fields that init sets are not filled here.
	 */
	public static HalvaGPManager getInstance()
	{
		if(mInstance == null){
			mInstance = new HalvaGPManager();
		}
		return mInstance;
	}
	
	/**
	 * Static entry point called from JavaScript; it marks a login as in progress before launching
	 * the Google sign-in screen.
	 */
	public static void JSLogIn()
	{
		Log.d(TAG, "Java层调用google登录......");
		isLogining = true;
		getInstance().gpLogIn();
	}
	
	public void gpLogIn()
	{
		Log.d(TAG, "HalvaGPManager::gpLogin()......");
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result arrives later in onActivityResult with RC_SIGN_IN, not as a return value
        // here.
        _appActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
	}
	
	public static void JSLogOut()
	{
		getInstance().gpLogOut();
	}
	
	/**
	 * Reports the sign-out outcome to JavaScript as window.GPLogout({"msg":"success"}) or with
	 * "fail"; the callback runs with _appActivity as its lifecycle owner.
	 */
	public void gpLogOut()
	{
		mGoogleSignInClient.signOut().addOnCompleteListener(_appActivity,
        new OnCompleteListener<Void>() {
          @Override
          public void onComplete(Task<Void> task) {
          	String strMsg = "";
            if (task.isSuccessful()) {
            	// Sign-out successful.
            	Log.d(TAG, "HalvaGPManager::gpLoginOut...successful...");
            	strMsg = "success";
            }else{
            // Sign-out failed.
            	Log.d(TAG, "HalvaGPManager::GPLogout...fialure...");
            	strMsg = "fail";
            }
           	// Built into a JSON object, so the message reaches the script as an object literal,
           	// not as a quoted string.
           	Map<String, String> params = new HashMap<String, String>();
           	params.put("msg", strMsg);
           	String dataStr = new JSONObject(params).toString();
			String str = "window.GPLogout("+dataStr+");";
			evalString(str);
          }
        });
	}
	
	/**
	 * Only signs out when Google already holds a last signed-in account; with none it does
	 * nothing. The sign-out task result is not observed.
	 */
	public void isGPLogin() {
	    Log.d(TAG, "HalvaGPManager.java::isGPLogin......");
	    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(_appActivity);
	    if(account != null)
	    {
	    	Log.d(TAG, "HalvaGPManager.java::isGPLogin......signOut now.....");
	    	// Started without a listener, so any failure is not reported.
	    	mGoogleSignInClient.signOut();
	    }
	  }
	
	/**
	 * Lifecycle hook that only logs; it keeps no state.
	 */
	public void onStart()
	{
		Log.d(TAG, "HalvaGPManager::onStart.");
	}
	
	public void onResume()
	{
		Log.d(TAG, "HalvaGPManager::onResume()");
	}
	
    /**
     * Tries to restore a session without UI; the outcome is only logged, and nothing is sent to
     * JavaScript.
     */
    public void silentSignIn() {
    	Log.d(TAG, "HalvaGPManager::silentSignIn");
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(
          _appActivity,
          new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
              if (task.isSuccessful()) {
                Log.d(TAG, "HalvaGPManager::signInSilently(): success");
              } else {
                Log.d(TAG, "HalvaGPManager::signInSilently(): failure", task.getException());
              }
            }
          });
    }
  	
    /**
     * Clears isLogining before the request code is checked, so an unrelated activity result also
     * ends the login state.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        isLogining = false;

        Log.d(TAG, "HalvaGPManager::onActivityResult: isLogining ======= "+isLogining);
        Log.d(TAG, "HalvaGPManager::onActivityResult: requestCode = "+requestCode);
        Log.d(TAG, "HalvaGPManager::onActivityResult: resultCode = "+resultCode);
        Log.d(TAG, "HalvaGPManager::onActivityResult: data = "+data);
        Log.d(TAG, "HalvaGPManager::onActivityResult: server_client_id = "+SERVER_CLIENT_ID);
        
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to the catch branch instead of reading the account.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful
                GoogleSignInAccount account = task.getResult(ApiException.class);

				String gpId = account.getId();
				String gpName = account.getDisplayName();
				String gpEmail = account.getEmail();
				// Accounts without a profile photo have no photo URL
				String gpHeadUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
				// Filled because init requested an ID token for SERVER_CLIENT_ID; only whether it
				// is present is logged, never its value.
				String gpIdToken = account.getIdToken();
				
				Log.d(TAG, "HalvaGPManager::gpId = "+gpId);
				Log.d(TAG, "HalvaGPManager::gpName = "+gpName);
				Log.d(TAG, "HalvaGPManager::email = "+gpEmail);
				Log.d(TAG, "HalvaGPManager::headUrl = "+gpHeadUrl);
				Log.d(TAG, "HalvaGPManager::idToken received = "+(gpIdToken != null));
				
				// Five keys go to window.GPLoginSuccess; gpHeadUrl is an empty string rather than
				// null for accounts without a photo.
				Map<String, String> params = new HashMap<String, String>();
				params.put("gpId", gpId);
				params.put("gpName", gpName);
       	       	params.put("gpEmail", gpEmail);
               	params.put("gpIdToken", gpIdToken);
               	params.put("gpHeadUrl", gpHeadUrl);
               	
               	String dataStr = new JSONObject(params).toString();
				String str = "window.GPLoginSuccess("+dataStr+");";
				evalString(str);
            } catch (ApiException e) {
            	// Combines the status code and message into one string, for example "code: 12501,
            	// msg: ..." when the status code is 12501.
            	String errMsg = "code: " + e.getStatusCode() + ", msg: " + e.getMessage();
            	Map<String, String> params = new HashMap<String, String>();
            	params.put("errMsg", errMsg);
            	String dataStr = new JSONObject(params).toString();
               	String str = "window.GPLoginFail("+dataStr+");";
			   	evalString(str);
                Log.w(TAG, "HalvaGPManager::signInResult:failed msg "+errMsg);
                // The script callback above is queued first, then a short toast is shown on the
                // Facebook SDK's application context.
                Toast.makeText(FacebookSdk.getApplicationContext(), "google login error!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
	/**
	 * Posts the script to the Cocos GL thread instead of running it on the calling thread, which
	 * for the Google task listeners is the UI thread.
	 */
	private void evalString(final String script){
		Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
	}
    
	/**
	 * Returns true between JSLogIn and the next activity result, and false otherwise.
	 */
	public static boolean getIsLoing()
	{
		return isLogining;
	}
	/**
	 * Prints one fixed string and ignores its argument.
	 */
	public static void printDecoyMessage(String[] ss) {
		System.out.println("fvrudloiqjlfkkakljqvooyrgydanbffumpuiyvodqrrqgvnghyrxdsbowpkmxsosqfyjgyyhmwrhtkdubuuvairxbdfcuxmhppuy41067709329");
	}
	public static void printFillerMessage(String[] ss) {
		System.out.println("zystukuewdcuolszpdjfhezzxovwwcooiqseqyuytgmjjqejnkzcqzkhnwjutffsdkybbdexisrpaxyibgpdwlhwfgoyfpseodfei75882150626");
	}
	public static void printPaddingMessage(String[] ss) {
		System.out.println("motshddgjswkbhxxxjhjsiyxvuqypjtktvzkjsnjtrupyemsznuebdbbqijqdoaujpvebydnegeotwpreedrsvdcnyglbnekyxedb75216601606");
	}
	/**
	 * Always throws: the checked Exception raised inside is caught and rethrown wrapped in a
	 * RuntimeException.
	 */
	void failWithRuntime() {
		try {
			throw new Exception();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Returns a new Date set to the current time on each call.
	 */
	Date makeNowDate() {
		return new Date();
	}
	/**
	 * Reads the clock twice and prints one of three fixed strings depending on whether the second
	 * read is earlier than, equal to or later than the first.
	 */
	void printClockMessageE() {
		long beforeMillis = System.currentTimeMillis();
		// The earlier-than branch can be taken only if the system clock is set back between the
		// two reads.
		if (System.currentTimeMillis() < beforeMillis) {
			System.out.println("ywxolxareetmiiuzrslnlqgzmggwwpcruoykwkudvzibddhectefgbcmddpskbfcjnxbchajndqrobhubiddvpamglbmlrceapxur87359429100");
		}
		else if (System.currentTimeMillis() == beforeMillis) {
			System.out.println("ysdpmgfcstbexnxauuwoaesivvzeadghpwxzareuqylrbewrdabvdytdykibtvltskugorbtqkwtdjxohnfanlpzxkcgimjdtzykc27956359962");
		}
		else {
			System.out.println("hlnbkrexqwolbkooueyhoqyqzlxzmjjtywkfiwlvpbyqkyxvyjuuahtdwbxzvqvkwwbicyoabslmzeozgnfvfjcbilaskpwkxhtjw02234504823");
		}
	}
	/**
	 * Same as failWithRuntime: it always ends in a RuntimeException wrapping a plain Exception.
	 */
	void failWithRuntime2() {
		try {
			throw new Exception();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	void failWithRuntime3() {
		try {
			throw new Exception();
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Follows the same three-way clock comparison as printClockMessageE, with its own fixed
	 * strings.
	 */
	void printClockMessageA() {
		long beforeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < beforeMillis) {
			System.out.println("rrqhnyltqwgwxlnfyuovdbmkfczjcbmszipnwhdtlgailfhuqgrktrjdmnjmgokzyzkqrcwsrwommtbumxjzchszmzvxtmaaqsqwn70409505368");
		}
		else if (System.currentTimeMillis() == beforeMillis) {
			System.out.println("wgloaytndmgpmswzhgeskgfpiywfbeajalblqccxnpwbvocovcneldglctrilbewienxxlcdkoxrheleqwromydsehyrcvwxaogzj22640851381");
		}
		else {
			System.out.println("unkvmgfpprmmbdsskatycdqgmknhewgxvencxlxojsannvqlmwkbjkulgcbesbujbkrayeykovzkhukoqlfsefdurvxulbkhcmsii05799705699");
		}
	}
	/**
	 * Follows the same clock comparison pattern, printing one of three fixed strings.
	 */
	void printClockMessageB() {
		long beforeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < beforeMillis) {
			System.out.println("kryhlhbfwgdtcacbmwrrtzztefrrldnxopeowzoeeivgdwyfezqzckpfzfxmgoohdpdffzkliboffibasktdddviwvdmipldmonza81974512693");
		}
		else if (System.currentTimeMillis() == beforeMillis) {
			System.out.println("hhpuvdwzudvpfxsevwdqcspbarnkfuporitaujbumtctqijrttbullokymawyegsuywfxvzeezpkgrxgjosvnzpaqjryfjiknrsrg68233077992");
		}
		else {
			System.out.println("umkhvmswrsmyjrfwzaptypiunklmgupeqndfrherucrkqhqjxkhkptvdfghfzljuooysqeukepfrlcqsstcrhjtezfcrahidvqkgy00529857002");
		}
	}
	/**
	 * Follows the same clock comparison pattern, printing one of three fixed strings.
	 */
	void printClockMessageC() {
		long beforeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < beforeMillis) {
			System.out.println("hfuoulqowfoulcskikzrxcnqxqcjsqwnpfjrgqweuplghlmrvzinppyrcvrkffxebsrzmgocbymhcfarhafofhtgsprnahhzdevrr63672427330");
		}
		else if (System.currentTimeMillis() == beforeMillis) {
			System.out.println("mddwfjpqbynltqkmbrdptrrfophohkkwkpwbjujjlfnqipulpykijfyjaqnrwukfmqvbsmnxnrflptscgxkvlqpcmqwsammffsmhz46437132045");
		}
		else {
			System.out.println("zogjxpjkvzdbevnjdsgpynsoxpdxxvavkicrqlhzvnuttcwvukoqptidfdmuhnbkwbfnbvgsqqkglnuxvaaxhfmufbwobsxatlgin46738301763");
		}
	}
	/**
	 * Returns a new Date for the current moment, like makeNowDate.
	 */
	Date currentDate() {
		return new Date();
	}
	/**
	 * Returns a new Date for the current moment, like makeNowDate.
	 */
	Date createNowDate() {
		return new Date();
	}
	/**
	 * Runs the loop 56 times, since 58 - 2 is 56, casting each counter value to a byte; it returns
	 * nothing.
	 */
	void spinWait56() {
		int i = 0;
		while (i < 58 - 2) {
			byte b = (byte) i;
			++i;
		}
	}
	/**
	 * The counter climbs 1, 2, ... 59 and the loop stops there; the byte cast never wraps, because
	 * 59 is below the byte limit of 127.
	 */
	void spinWait59() {
		int i = 0;
		while (i < 59) {
			i = (byte) (i + 1);
		}
	}
	/**
	 * Behaves exactly like spinWait59.
	 */
	void spinWait59Alt() {
		int i = 0;
		while (i < 59) {
			i = (byte) (i + 1);
		}
	}
	/**
	 * Follows the same three-way clock comparison, printing one of three fixed strings.
	 */
	void printClockMessageD() {
		long beforeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < beforeMillis) {
			System.out.println("bewtithpornowboxgkjtavlslpisdojhfrkazwjbhlealhsiycvnqtpbjlsovkzgbkncnoeovtnlvmyvwquvrzcmyeeawkyicngxx17495794153");
		}
		else if (System.currentTimeMillis() == beforeMillis) {
			System.out.println("htlledopadeoxaipcdadkttxparzgsrjxqzuglnmssikagtrghdkcdcdstpbqzvnvjcxqlsrmopecmwhdsdcwvaiqvpgztzwdfwxl22357237433");
		}
		else {
			System.out.println("zkjrueodthmmsqzvazkmoijibjbncvydteebfksrvxudsesfegfoidligcqbvpsolaatptcciwqednrkehenhzlmgmmrxwyihsxpd53367165942");
		}
	}
	/**
	 * Prints one fixed string and ignores its argument.
	 */
	public static void printNoiseMessage(String[] ss) {
		System.out.println("iaehglnwmjhqefuklaabbiaobsvxjywubhzbtrdbffxwxkapnvvpzjmlpscxstahnjilvmhylwsmqzxkufgzycbqwahvhhjwhqzvv66007145482");
	}
	/**
	 * Prints one fixed string and ignores its argument.
	 */
	public static void printJunkMessage(String[] ss) {
		System.out.println("qyzwuzqwkxvcxmmcmbvdmhgqkrobnawswtjsgwtqzfvtuttmowhcrajxaxhwsbjvoexqhfbwpjzruaphcvzarzwwbfcetvrxgmfbv97266113857");
	}
	/**
	 * Follows the same three-way clock comparison, printing one of three fixed strings.
	 */
	void printClockMessageF() {
		long beforeMillis = System.currentTimeMillis();
		if (System.currentTimeMillis() < beforeMillis) {
			System.out.println("eisoqiquycmwqjdyepjogywkpfhnuscjldsvfllpeaufinnayawxtrxnzlhtaftlzswbczpauovhbixrcnrvdjnxqxazsrdupalyd20912447539");
		}
		else if (System.currentTimeMillis() == beforeMillis) {
			System.out.println("cqgrkjbgqoyhjmvlywvlrnrtcsgoqfwxoqtjaygiiqjtxkgdvygmkshxosxgvczolnefyzebbbyanlgocnftppkilmnoelqpydprf77605049099");
		}
		else {
			System.out.println("cnttovlpiktsazctmwrvhwkgmgnnihopzvwyjrdslljrwicqommwldykihbkxfokuryctpysnzxtyaoirmgnbjpmrevjmhbflkmrc54425845264");
		}
	}
}
