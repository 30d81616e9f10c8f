/*
 * Signs the user in with Google, then registers the account with the app's server and records the
 * session. onCreate must run first: it picks the REST service and builds the Google API client
 * that signIn needs. The sign-in result arrives in onActivityResult and is copied into fields by
 * handleSignInResult. loginnow then posts those fields, encrypted, to setlogin; on a "true" status
 * it stores the user id and profile in Hawk and opens MainActivity with islogin "yes". Cancel and
 * back open MainActivity with islogin "no".
 */
package news.compare.review.bengali_news_live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.HashMap;

import news.compare.review.bengali_news_live.Network.DemoApiBuilder;
import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.model.loginsignup.Loginset;

public class LoginActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Filled by handleSignInResult and read later by loginnow and its success callback.
     */
    String personName, personEmail, personId;
    Loginset loginset;
    private GoogleSignInOptions gso;

    // Declaration
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code that onActivityResult matches to find the Google sign-in result.
     */
    private int RC_SIGN_IN = 100; //signInFlag

    private RestApi restApi;
    /**
     * Null when the Google account has no photo; the string form used later is then "null".
     */
    Uri personPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        SignInButton signInButton = findViewById(R.id.sign_in_button);

        ImageView cancel=findViewById(R.id.cancel);

        // click for login
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        // Cancel button for back without Login
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends islogin "no", the same extra that the success path in loginnow sets to
                // "yes".
                Intent back = new Intent(LoginActivity.this, MainActivity.class);
                back.putExtra("islogin", "no");
                startActivity(back);
                // Removes this screen so going back from MainActivity does not return here.
                finish();
            }
        });

        // Compares the stored Hawk value with the flag string resource to choose the demo or the
        // regular Retrofit builder; loginnow uses the result.
        if ((Hawk.get("More3")).equals(getString(R.string.flag))) {
            restApi = DemoApiBuilder.buildRetrofitService();

        } else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        // login credential access
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // enableAutoManage ties the client to this activity's lifecycle and sends connection
        // failures to onConnectionFailed; signIn needs this client to build its intent.
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    }

    //Call login
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    // get login activity response
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request code is handled; any other result goes only to the superclass.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    // Set Sign-Up data
    private void handleSignInResult(GoogleSignInResult result) {
        // On failure only a toast is shown and the user stays on this screen to try again.
        if (result.isSuccess()) {
            Toast.makeText(LoginActivity.this, "LOADING...", Toast.LENGTH_SHORT).show();
            GoogleSignInAccount acct = result.getSignInAccount();
            personName = acct.getDisplayName();
            personEmail = acct.getEmail();
            personId = acct.getId();
            personPhoto = acct.getPhotoUrl();

            // Runs only after all four profile fields have been copied, because loginnow reads
            // them.
            loginnow();

        } else {
            Toast.makeText(LoginActivity.this, "Please Try Again Letter. ", Toast.LENGTH_SHORT).show();
        }


    }

    // google login faield
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    //Login into App and send data to server
    public void loginnow() {
        // Each completion path below, success, parse failure or network error, removes this
        // progress dialog.
        Andyutil.showCustomProgressDialog(this, "Processing...", false);
        HashMap<String, String> params = new HashMap<>();
        // If any encryption throws, the remaining keys are skipped and the partly filled map is
        // still sent.
        try {
            params.put("name", CryptoHelper.encrypt(personName));
            params.put("email", CryptoHelper.encrypt(personEmail));
            params.put("signup", CryptoHelper.encrypt(personId));
            // Concatenating with "" turns the Uri into text, giving "null" when there is no photo.
            params.put("image", CryptoHelper.encrypt(personPhoto + ""));
            params.put("app_id", CryptoHelper.encrypt(Hawk.get("AppID")));
            params.put("state_id", CryptoHelper.encrypt(Hawk.get("StateID")));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first lambda receives the response body and the second receives the request error.
        NetworkRequestNew.performAsyncRequest(restApi.setlogin(params),
                (data) -> {
                    try {
                        loginset = LoganSquare.parse(data, Loginset.class);
                        // Status is compared as the text "true"; any other value shows the
                        // server's message instead.
                        if (loginset.getStatus().equals("true")) {
                            // The user id comes from the first entry of the response data list.
                            Hawk.put("user_id", loginset.getData().get(0).getUserId());
                            Hawk.put("name", personName);
                            Hawk.put("useremail", personEmail);
                            Hawk.put("image", personPhoto + "");
                            Toast.makeText(this, "Login Success", Toast.LENGTH_SHORT).show();
                            // if Login Success then send Main activity
                            Intent login = new Intent(LoginActivity.this, MainActivity.class);
                            login.putExtra("islogin", "yes");
                            startActivity(login);
                            finish();
                        } else {
                            Toast.makeText(this, loginset.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Reached only when parsing succeeded; the catch block removes the dialog
                        // on its own.
                        Andyutil.removeCustomProgressDialog();
                    } catch (IOException e) {
                        Andyutil.removeCustomProgressDialog();
                        System.out.println(e.toString());
                        Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    Andyutil.removeCustomProgressDialog();
                    Toast.makeText(this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                }
        );

    }

    // When back presed then canel login
    @Override
    public void onBackPressed() {
        // The superclass finishes this activity, and MainActivity is then started with islogin
        // "no", as the cancel button does.
        super.onBackPressed();
        Intent back = new Intent(LoginActivity.this, MainActivity.class);
        back.putExtra("islogin", "no");
        startActivity(back);
        finish();
    }
}
