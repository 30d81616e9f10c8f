/*
 * Runs a form screen for submitting a news media entry with a name, a description, a state, a
 * language, a media type, an optional logo and a list of reference name and URL pairs. onCreate
 * wires the views and picks a REST service from a stored flag. loadStateData then fills the state
 * and language spinners from the server. References are checked, added to reflist and shown in the
 * RecyclerView, and onDeleteClick removes them again. A picked image becomes a Base64 JPEG in
 * imagelink, and addmediasend sends everything as an encrypted parameter map, then shows the reply
 * in a dialog whose OK button closes the screen.
 */
package news.compare.review.bengali_news_live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import news.compare.review.bengali_news_live.Network.DemoApiBuilder;
import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.adapter.addmediaadapter;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.model.addmedias.addMedia;
import news.compare.review.bengali_news_live.model.channellist.mediadetails;
import news.compare.review.bengali_news_live.model.dataddmedia.dataforadd;
import news.compare.review.bengali_news_live.model.mymedia.Datum2;
import news.compare.review.bengali_news_live.model.state_language.LanguageItem;
import news.compare.review.bengali_news_live.model.state_language.Response;
import news.compare.review.bengali_news_live.model.state_language.StateItem;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Acts as the click listener for the four paste buttons and the upload button, and as the
 * adapter's delete callback for reference rows.
 */
public class AddMedia extends AppCompatActivity implements View.OnClickListener, addmediaadapter.Deletitem {
  private Toolbar toolbar;
  Spinner state;
  Spinner language;
  Button medianamebtn;
  Button mediadiscbtn;
  Button refnamebtn;
  Button reflinkbtn;
  Button uploadimg;
  Spinner media_type;
  EditText name;
  EditText description;
  EditText refname;
  EditText reflink;
  Button addnmurl;

  Button btnaddmedia;
  private RecyclerView recyclerView;

  byte[] Newimg;
  /**
   * Holds the text of the latest state spinner selection, updated by its listener.
   */
  String st;
  String langtype;
  GridLayoutManager layoutManager;
  private Adapter adapter;
  addmediaadapter adaptor;
  private ArrayList<Object> data;
  ArrayList<mediadetails> data1;
  ArrayList<Datum2> data2;
  ArrayList<String> medialanguage;
  ProgressDialog pd;
  /**
   * Both lists are static, so every instance shares them, and onCreate replaces them with new
   * empty lists.
   */
  static ArrayList<String> namelist;
  static ArrayList<String> urllist;
  addMedia chenel;
  /**
   * Holds the references to be sent; the adapter is built over this same list, so a removal
   * changes both what is shown and what addmediasend serialises.
   */
  ArrayList<dataforadd> reflist;
  ArrayAdapter<String> languageAdapter;
  ArrayAdapter<String> stateAdapter;
  /**
   * These lists back the state and language spinner adapters; loadStateData appends to them and
   * then notifies the adapters.
   */
  ArrayList<String> statenames;
  ArrayList<String> languagenames;

  Response stateLanguage;
  RestApi restApi;

  @Override
  @SuppressLint("ResourceAsColor")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_media);
    toolbar = findViewById(R.id.toolbar);
    toolbar.setTitleTextColor(getResources().getColor(R.color.maincolour));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle("Add News Media");

    medianamebtn = findViewById(R.id.medianamebtn);
    mediadiscbtn = findViewById(R.id.mediadiscbtn);
    refnamebtn = findViewById(R.id.refnamebtn);
    reflinkbtn = findViewById(R.id.reflinkbtn);
    uploadimg = findViewById(R.id.uploadimg);

    medianamebtn.setOnClickListener(this);
    mediadiscbtn.setOnClickListener(this);
    refnamebtn.setOnClickListener(this);
    reflinkbtn.setOnClickListener(this);
    uploadimg.setOnClickListener(this);

    // The stored "More3" value must be present, since equals is called on it directly; restApi has
    // to be set here, before loadStateData uses it.
    if (Hawk.get("More3").equals(getString(R.string.flag))) {
      restApi = DemoApiBuilder.buildRetrofitService();
    } else{
      restApi = RestApiBuilder.buildRetrofitService();
    }
    language = findViewById(R.id.lang_type);
    state = findViewById(R.id.mediastate);
    statenames = new ArrayList<>();
    languagenames = new ArrayList<>();
    languageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languagenames);
    languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    language.setAdapter(languageAdapter);
    language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> av, View v, int pos, long id) {
        // Keeps langtype in step with every language selection.
        langtype = language.getItemAtPosition(language.getSelectedItemPosition()).toString();
      }
      @Override
      public void onNothingSelected(AdapterView<?> av) {
      }
    });
    stateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, statenames);
    stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    state.setAdapter(stateAdapter);
    state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> av, View v, int pos, long id) {
        st = state.getItemAtPosition(state.getSelectedItemPosition()).toString();
      }

      @Override
      public void onNothingSelected(AdapterView<?> av) {
      }
    });
    // These labels are matched by exact text in addmediasend to choose the media_type code, so
    // renaming one changes what is sent.
    List<String> mediatypelist = new ArrayList<>();
    mediatypelist.add("Newspaper");
    mediatypelist.add("Media");
    ArrayAdapter<String> mediatypeshow = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mediatypelist);
    mediatypeshow.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    media_type = findViewById(R.id.media_type);
    media_type.setAdapter(mediatypeshow);

    name = findViewById(R.id.medianame);
    description = findViewById(R.id.mediadisc);
    refname = findViewById(R.id.refname);
    reflink = findViewById(R.id.reflink);
    btnaddmedia = findViewById(R.id.submit);
    recyclerView = findViewById(R.id.newslistdata);
    addnmurl = findViewById(R.id.addtolist);

    layoutManager = new GridLayoutManager(this, 1);
    recyclerView.setLayoutManager(layoutManager);
    data = new ArrayList<>();
    namelist = new ArrayList<>();
    medialanguage = new ArrayList<>();
    data1 = new ArrayList<>();
    data2 = new ArrayList<>();
    reflist = new ArrayList<>();
    urllist = new ArrayList<>();

    // Runs after both spinner adapters exist, because its callback appends to their backing lists
    // and notifies them.
    loadStateData();
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    addnmurl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        String refralurl = reflink.getText().toString();
        // Both fields must be filled before the URL is checked at all.
        if (refname.getText().toString().equals("") || reflink.getText().toString().equals("")){
          Toast.makeText(AddMedia.this, "Refer Name And URL Can Not Blank...", Toast.LENGTH_SHORT).show();
        }
        else if (Patterns.WEB_URL.matcher(refralurl).matches() && URLUtil.isValidUrl(refralurl)){
        dataforadd obj = new dataforadd();
        obj.setName(refname.getText().toString());
        obj.setUrl(reflink.getText().toString());
        reflist.add(obj);
        Log.v("dfshfgj",reflist+"" );
        // A new adapter over the same reflist is made on each add; the adaptor field it sets is
        // the one onDeleteClick later notifies.
        adaptor = new addmediaadapter(reflist, R.layout.listofname, getApplicationContext(),AddMedia.this);
        recyclerView.setAdapter(adaptor);
        refname.setText("");
        reflink.setText("");
        } else {
          Toast.makeText(AddMedia.this, "Media URL Must Web URL of media...", Toast.LENGTH_SHORT).show();
        }

      }
    });

    if (getIntent().getExtras() != null) {
      byte[] byteArray = getIntent().getByteArrayExtra("byteArray");
      BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }
    data = new ArrayList<>();
    btnaddmedia.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Submitting needs a name, a description, a selection in both spinners and at least one
        // reference; otherwise only a toast is shown.
        if (name.getText().toString().equals("") || state.getSelectedItem() == null || language.getSelectedItem() == null || state.getSelectedItem().toString().equals("") || description.getText().toString().equals("")||reflist.size()==0) {
          Toast.makeText(AddMedia.this, "fields can not be blank", Toast.LENGTH_SHORT).show();
        } else {
          addmediasend();
        }
      }
    });
    // On API 23 and above this may open the permission request, and permit then stays false until
    // the upload button checks again.
    permit = isStoragePermissionGranted();
    // Paired with clearConfiguration in onDestroy.
    EasyImage.configuration(this);
  }

  /**
   * Sends an empty parameter map and fills the spinners from the reply. Each list gets the
   * placeholder string first, then the names that differ from it. States A and B, for example,
   * give placeholder, A, B. The lists are never cleared, so a second call would add duplicates.
   */
  public void loadStateData() {
    Map<String, String> paramap = new HashMap<>();
    NetworkRequestNew.performAsyncRequest(restApi.statelist(paramap),
      (data) -> {
        try {
          stateLanguage = LoganSquare.parse(data, Response.class);
          // The status is compared as the string "true", not as a boolean.
          if (stateLanguage.getStatus().equals("true")) {

            ArrayList<StateItem> statelist = new ArrayList<>();
            statelist.addAll(stateLanguage.getData().getState());

            ArrayList<LanguageItem> langlist = new ArrayList<>();
            langlist.addAll(stateLanguage.getData().getLanguage());

            for (int i = 0; i < statelist.size(); i++) {
              // The placeholder is added only when the server sends at least one state, so an
              // empty list leaves the spinner empty and the submit check then fails.
              if (i==0){
                statenames.add(getString(R.string.state));
              }
              try {
                // A null name makes the equals call throw, and the empty catch skips that entry.
                if (!statelist.get(i).getStateName().equals(null) && !statelist.get(i).getStateName().equals(getString(R.string.state))) {
                  statenames.add(statelist.get(i).getStateName());
                }
              }
              catch (Exception e) {

              }
            }
            stateAdapter.notifyDataSetChanged();

            for (int i = 0; i < langlist.size(); i++) {
              if (i==0){
                languagenames.add(getString(R.string.lang));
              }
              try {
                if (!langlist.get(i).getLanguage().equals(null) && !langlist.get(i).getLanguage().equals(getString(R.string.lang))) {
                  languagenames.add(langlist.get(i).getLanguage());
                }
              }
              catch (Exception e) {

              }
            }
            languageAdapter.notifyDataSetChanged();
          } else {
            Toast.makeText(AddMedia.this,"All State Will Load soon",Toast.LENGTH_SHORT).show();
          }
        } catch (IOException e) {
          // A reply that cannot be parsed as Response ends up here.
          Toast.makeText(AddMedia.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
          Log.d("error_checke", "" + e.toString());
        }
      },
      (error) -> {
        Toast.makeText(AddMedia.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
        System.out.println("Some Issue");
        Log.d("error_checke", "" + error.toString());
      });
  }

  /**
   * Builds the request from the form. Gson turns reflist into a JSON array, and most text fields
   * are encrypted with CryptoHelper. If any step in the try block throws, the map keeps only the
   * entries already put, yet the request is still sent.
   */
  private void addmediasend() {
    JsonElement element = new Gson().toJsonTree(reflist,
      new TypeToken<List<dataforadd>>() {}.getType());
    JsonArray jsonArray = element.getAsJsonArray();

    Map<String, String> paramap = new HashMap<>();
    try {
      paramap.put("app_id", CryptoHelper.encrypt(Hawk.get("AppID")));
      paramap.put("user_id", CryptoHelper.encrypt(MainActivity.userid));
      Log.d("userid1", "" + CryptoHelper.encrypt(MainActivity.userid));
      // The media type defaults to code 1 and is then overwritten from the spinner text: Newspaper
      // gives 1, Media 2 and Other 3.
      paramap.put("media_type", CryptoHelper.encrypt("1"));
      String selectedtype = media_type.getSelectedItem().toString();
      if (selectedtype.equals("Newspaper")) {
        paramap.put("media_type", CryptoHelper.encrypt("1"));
      }
      if (selectedtype.equals("Media")) {
        paramap.put("media_type", CryptoHelper.encrypt("2"));
      }
      if (selectedtype.equals("Other")) {
        paramap.put("media_type", CryptoHelper.encrypt("3"));
      }

      paramap.put("name", CryptoHelper.encrypt(name.getText().toString()));
      paramap.put("description", CryptoHelper.encrypt(description.getText().toString()));
      paramap.put("state", CryptoHelper.encrypt(state.getSelectedItem().toString()));
      paramap.put("language", CryptoHelper.encrypt(language.getSelectedItem().toString()));

    } catch (Exception e) {
      e.printStackTrace();
    }
     // The logo is sent as the unencrypted Base64 string from onImagePicked, or as an empty string
     // when no image was encoded.
     if (isimgtake) {
      paramap.put("logo", imagelink);
    } else {
      paramap.put("logo","");
    }
    // The reference list goes as the JSON array's string form in a single parameter.
    paramap.put("media_detail", String.valueOf(jsonArray));
    Log.v("dhgfb", String.valueOf(jsonArray));
    Log.d("AddMediamemap>>","" + paramap); NetworkRequestNew.performAsyncRequest(restApi.addmedia(paramap), (data) -> {
      Log.d("AddMediaID"," > > "+ data);
      try {
        // The reply is parsed into the chenel field, so a later failed call can still show this
        // message.
        chenel = LoganSquare.parse(data, addMedia.class);
        String msg = chenel.getMsg().toString();

        // The dialog's OK button finishes the activity, and tapping outside only cancels the
        // dialog.
        final AddMediaDialogListener dialogListener = new AddMediaDialogListener(this);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", dialogListener);
        alertDialog.setCancelable(true);
        alertDialog.create().show();
      } catch (IOException e) {
        e.printStackTrace();
        Toast.makeText(AddMedia.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
      }
    }, (error) -> {
      Log.d("ERROR_s ","" + error);
      // Shows the message from an earlier successful reply if there is one, otherwise a generic
      // text.
      Toast.makeText(AddMedia.this,"" + (chenel != null ? chenel.getMsg().toString() : "Please Try Again Later."),Toast.LENGTH_SHORT).show();
          });
  }

  @Override
  public void onDeleteClick(int p) {
    reflist.remove(p);
    adaptor.notifyDataSetChanged();
  }

  /**
   * Set only by onImagePicked and read by addmediasend.
   */
  String imagelink;
  boolean isimgtake = false;
  public File newimgfile;

  @Override
  public void onClick(View view) {
    // Views are matched by reference, so each button runs exactly one branch.
    if(view==uploadimg){

      // Without permission the gallery is not opened; the check runs again and may show the system
      // request.
      if (!permit) {
        Toast.makeText(this, "Try Again After Permition", Toast.LENGTH_LONG).show();
        permit = isStoragePermissionGranted();
      } else {
        EasyImage.openGallery(this, 0);
      }
    }

    if(view==medianamebtn){
      ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      if (clipboard.hasPrimaryClip()) {
        // Only the first item of the primary clip is pasted; the same pattern repeats for each
        // paste button and its field.
        CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).getText();
        name.setText(pasteData);
      }
    }

    if(view==mediadiscbtn){
      ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      if (clipboard.hasPrimaryClip()) {
        CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).getText();
        description.setText(pasteData);
      }
    }

    if(view==refnamebtn){
      ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      if (clipboard.hasPrimaryClip()) {
        CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).getText();
        refname.setText(pasteData);
      }
    }

    if(view==reflinkbtn){
      ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      if (clipboard.hasPrimaryClip()) {
        CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).getText();
        reflink.setText(pasteData);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    // The result is only logged; permit is not updated here, so the next upload tap checks again.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      Log.v("Permission", "Permission: " + permissions[0] + "was " + grantResults[0]);
    }
  }
  boolean permit = false;
  /**
   * On API 23 and above it checks the storage write permission, and when that is missing it
   * requests it with code 1 and returns false; below 23 it returns true.
   */
  public boolean isStoragePermissionGranted() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
        Log.v("Permission", "Permission is granted");
        return true;
      } else {
        Log.v("Permission", "Permission is revoked");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
      }
    } else { //permission is automatically granted on sdk<23 upon installation
      Log.v("Permission", "Permission is granted");
      return true;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // EasyImage turns the gallery result into a File and calls one of the callbacks below.
    EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
      @Override
      public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
        e.printStackTrace();
      }

      @Override
      public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
        // The button shows the chosen file path as its label.
        uploadimg.setSingleLine();
        uploadimg.setText(imageFile.toString());
        newimgfile = imageFile;

        // Encode the picked image as a Base64 JPEG for upload
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (FileInputStream in = new FileInputStream(imageFile)) {
          // Decodes at full size in ARGB_8888; if decoding returns null, compress throws, and the
          // catch sets imagelink to null.
          Bitmap d = BitmapFactory.decodeStream(in, null, options);
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          // JPEG quality 100 with Base64.DEFAULT, which wraps the output into lines, so the string
          // can be large.
          d.compress(Bitmap.CompressFormat.JPEG, 100, baos);
          imagelink = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
          e.printStackTrace();
          imagelink = null;
        }
        // An earlier successful pick is dropped if this one fails, since the flag follows the
        // latest result.
        isimgtake = imagelink != null;
        Toast.makeText(AddMedia.this,imageFile.toString(),Toast.LENGTH_LONG).show();
      }

      @Override
      public void onCanceled(EasyImage.ImageSource source, int type) {
      }
    });
  }


  @Override
  protected void onDestroy() {
    // Releases the EasyImage setup made in onCreate before the activity is torn down.
    EasyImage.clearConfiguration(this);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // Only the toolbar home arrow is handled here, by closing the screen; all other items go to
    // the superclass.
    if (id != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }
    finish();
    return true;
  }
}
