/*
 * Collects a batch of news entries on one topic and submits them together to the server. onCreate
 * picks the API service, starts an asynchronous fetch of media names and fills the category
 * choices from Hawk storage. Each tap on the add button checks the form, appends an AddNewsModel
 * to addnewslist and clears the inputs. The form state (category, media id, image file and Base64
 * text) lives in fields shared by the click handlers, the image callback and the network
 * callbacks. Submitting needs at least two entries; on success the list and form are reset and the
 * category field is unlocked.
 */
package news.compare.review.bengali_news_live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import news.compare.review.bengali_news_live.Network.DemoApiBuilder;
import news.compare.review.bengali_news_live.Network.NetworkRequestNew;
import news.compare.review.bengali_news_live.Network.RestApi;
import news.compare.review.bengali_news_live.Network.RestApiBuilder;
import news.compare.review.bengali_news_live.adapter.addnewsadapter;
import news.compare.review.bengali_news_live.extra.Andyutil;
import news.compare.review.bengali_news_live.helper.CryptoHelper;
import news.compare.review.bengali_news_live.interfacenow.addnewsdlt;
import news.compare.review.bengali_news_live.model.addnewsmodel.AddNewsModel;
import news.compare.review.bengali_news_live.model.newsmedialistadd.NewsMediaAddList;
import news.compare.review.bengali_news_live.model.stepper.CategoryItem;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Also receives row-delete callbacks from addnewsadapter, because it passes itself as the
 * adapter's third constructor argument.
 */
public class AddNews extends AppCompatActivity implements View.OnClickListener, addnewsdlt {

    private  Toolbar toolbar;
    private RestApi restApi;

    AutoCompleteTextView category;
    AutoCompleteTextView medianame;
    EditText newslink, newstitel, newsdisc;
    Button pastlink, pasttitel, pastdisc, uploadimg, addtolist, submit;
    /**
     * Holds "custom" while the media name is free text, and "default" once a name is picked from
     * the dropdown. It goes back to "custom" after each added entry and after a successful submit.
     */
    String inmediatype="custom";
    boolean permit;

    addnewsadapter Addnewsadapter;

    /**
     * Holds the server id of a picked media entry. For a custom entry it holds the typed name
     * instead, copied in when the entry is added.
     */
    String addmediaid;

    public  File newimgfile;

    RecyclerView addnewslistview;
    /**
     * Entries waiting to be submitted. The adapter shows this same list object, so each change
     * must be followed by notifyDataSetChanged.
     */
    ArrayList<AddNewsModel> addnewslist;
    String imagelink;

    NewsMediaAddList newsMediaAddList;

    ArrayList<String> mediatype;
    ArrayAdapter mediatypeAdapter;

    ArrayList<CategoryItem> NewsCat;
    /**
     * An empty string means no category has been chosen, and the add button refuses to add an
     * entry in that case. Otherwise it holds the chosen category's id, not its name.
     */
    String categoryslected = "";

    ArrayList<String> categorytype;
    ArrayAdapter categorytypeAdapter;

    /**
     * Set only by the image picker callback, and true only if the picked file decoded into a
     * bitmap.
     */
    boolean isimgtake= false;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_news);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add News");
        // The "More3" value stored in Hawk decides which service the requests go to: the demo
        // builder when it equals the flag string, the regular builder otherwise. It must already
        // be stored, or the equals call has nothing to work on.
        if ((Hawk.get("More3").equals(getString(R.string.flag)))) {
            restApi = DemoApiBuilder.buildRetrofitService();
        } else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        addnewslist = new ArrayList<>();
        addnewslistview = findViewById(R.id.newslistdata);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AddNews.this);
        addnewslistview.setLayoutManager(layoutManager);
        addnewslistview.setAdapter(Addnewsadapter);
        pastlink = findViewById(R.id.pastlink);
        pasttitel = findViewById(R.id.pasttitel);
        pastdisc = findViewById(R.id.pastdisc);
        uploadimg = findViewById(R.id.uploadimg);
        addtolist = findViewById(R.id.addtolist);

        submit = findViewById(R.id.submit);
        pastlink.setOnClickListener(this);
        pasttitel.setOnClickListener(this);
        pastdisc.setOnClickListener(this);
        uploadimg.setOnClickListener(this);
        addtolist.setOnClickListener(this);
        submit.setOnClickListener(this);
        newslink = findViewById(R.id.newslink);
        newstitel = findViewById(R.id.newstitel);
        newsdisc = findViewById(R.id.newsdisc);
        medianame = findViewById(R.id.medianame);
        category = findViewById(R.id.category);
        medianame.setOnClickListener(this);
        category.setOnClickListener(this);

        mediatype = new ArrayList<String>();
        // Runs before mediatypeAdapter is built further down. The success callback adds names to
        // the mediatype list that the adapter later wraps, then notifies that adapter.
        getmedialist();

        categorytype = new ArrayList<String>();
        NewsCat = new ArrayList<>();
        NewsCat.addAll(Hawk.get("NewsCategory"));
        // Starts at index 1, so the first stored category is never offered. Only entries whose
        // type is "mix" become choices, which makes categorytype a shorter list than NewsCat.
        for (int i = 1; i < NewsCat.size(); i++) {
            if (NewsCat.get(i).getType().equals("mix"))
                categorytype.add(NewsCat.get(i).getCategoryName());
        }

        medianame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the suggestion list when the finger lifts, so the user sees every choice
                // without typing. Returning false lets the normal touch handling still place the
                // cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    medianame.setError(null);
                    medianame.showDropDown();
                }
                return false;
            }
        });
        category.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    category.setError(null);
                    category.showDropDown();
                }
                return false;
            }
        });

        mediatypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mediatype);
        medianame.setAdapter(mediatypeAdapter);
        medianame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                medianame.showDropDown();
                medianame.clearFocus();
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                String selection = (String) parent.getItemAtPosition(pos);
                // mediatype was filled in the same order as newsMediaAddList.getData(), so a
                // matching index in one gives the same media in the other. If two media share a
                // name, the last match wins.
                for (int i = 0; i < mediatype.size(); i++) {
                    if (mediatype.get(i).equals(selection)) {
                        addmediaid = newsMediaAddList.getData().get(i).getNewsMediaId();
                    }
                }
                // Marks the entry as a listed media, so the add button keeps addmediaid as the
                // server id and does not replace it with the typed text.
                inmediatype="default";

            }
        });

        categorytypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categorytype);
        category.setAdapter(categorytypeAdapter);
        category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                category.showDropDown();
                category.clearFocus();
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                String selection = (String) parent.getItemAtPosition(pos);
                // categorytype is a filtered view of NewsCat, so look the selection up by name
                for (int i = 1; i < NewsCat.size(); i++) {
                    if (NewsCat.get(i).getType().equals("mix") && NewsCat.get(i).getCategoryName().equals(selection)) {
                        categoryslected = NewsCat.get(i).getCategoryId();
                    }
                }

            }
        });

        // Built here, after the earlier setAdapter call, and attached again on the next line, so
        // the list view shows addnewslist.
        Addnewsadapter = new addnewsadapter(AddNews.this, addnewslist, this);
        addnewslistview.setAdapter(Addnewsadapter);
        // Asks for storage permission on first launch if needed. The answer is only cached in
        // permit, which is read again when the upload button is tapped.
        permit = isStoragePermissionGranted();
        EasyImage.configuration(this);

    }

    @Override
    public void onClick(View v) {

        if (v == medianame) {
            medianame.showDropDown();
        }
        if (v == category) {
            category.showDropDown();
        }
        if (v == uploadimg) {
            // If permission was denied earlier, this tap only checks again. Even when the check
            // now passes, the gallery opens on the next tap.
            if (!permit) {
                Toast.makeText(this, "Try Again After Permition", Toast.LENGTH_LONG).show();
                permit = isStoragePermissionGranted();
            } else {
                EasyImage.openGallery(this, 0);
            }

        }


        if (v == submit) {
            // Needs at least two entries. With zero or one entry, a dialog explains the rule and
            // nothing is sent.
            if (addnewslist.size() > 1) {
                addnewssend();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please insert minimum two news of same topics from two different media provider.After that start the comparison of start review.");
                builder.setCancelable(true);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        }
        if (v == addtolist) {
            // Checks run in this order and only the first failure is reported: category, link
            // present, link matching Patterns.WEB_URL, title, description, media name. For
            // example, an empty title with a malformed link reports only the link.
            if(categoryslected.equals("")){
                Toast.makeText(AddNews.this, "Please Select News Category", Toast.LENGTH_SHORT).show();
            }
            else
            if (newslink.getText().toString().equals("")) {
                Toast.makeText(AddNews.this, "Please Insert News Link", Toast.LENGTH_SHORT).show();
            } else if (!Patterns.WEB_URL.matcher(newslink.getText().toString()).matches()) {
                Toast.makeText(AddNews.this, "Please Insert Proper Link", Toast.LENGTH_SHORT).show();
            } else if (newstitel.getText().toString().equals("")) {
                Toast.makeText(AddNews.this, "Please Insert News Titel", Toast.LENGTH_SHORT).show();
            } else if (newsdisc.getText().toString().equals("")) {
                Toast.makeText(AddNews.this, "Please Insert News Description", Toast.LENGTH_SHORT).show();
            } else if (medianame.getText().toString().equals("")) {
                Toast.makeText(AddNews.this, "Please Insert Media Name", Toast.LENGTH_SHORT).show();
            } else {
                // For free-text media the typed name itself is sent in place of an id, marked by
                // the "custom" media type.
                if(inmediatype.equals("custom")){
                    addmediaid = medianame.getText().toString();
                }
                AddNewsModel addNewsModel = new AddNewsModel();
                addNewsModel.setNewstitel(newstitel.getText().toString());
                addNewsModel.setNewsdisc(newsdisc.getText().toString());
                addNewsModel.setNewslink(newslink.getText().toString());
                addNewsModel.setMediatype(inmediatype);
                addNewsModel.setNewsmedianame(addmediaid);
                // The file and Base64 image are attached only when a bitmap was decoded. Otherwise
                // the entry carries no image fields.
                if(isimgtake){
                    addNewsModel.setImgfile(newimgfile);
                    addNewsModel.setNewsimage(imagelink);
                }
                addnewslist.add(addNewsModel);
                Addnewsadapter.notifyDataSetChanged();

                // The category stays locked after the first entry, so every entry in one
                // submission shares the single category_id that addnewssend sends.
                category.setEnabled(false);

                Toast.makeText(AddNews.this, "News Added Successfully", Toast.LENGTH_SHORT).show();


                category.setEnabled(false);
                // Clears the per-entry inputs and media state. The category and the list are kept
                // so more entries can be added under the same topic.
                newstitel.setText("");
                newsdisc.setText("");
                newslink.setText("");
                inmediatype="custom";
                addmediaid="";
                medianame.setText("");
                uploadimg.setText("Upload Image");
                newimgfile=null;
                imagelink="";
            }
        }
        if (v == pastlink) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Pastes the first item of the primary clip into the matching field. The two blocks
            // below repeat this for title and description.
            if (clipboard.hasPrimaryClip()) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                // Gets the clipboard as text.
                CharSequence pasteData = item.getText();
                newslink.setText(pasteData);
            }
        }
        if (v == pasttitel) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                // Gets the clipboard as text.
                CharSequence pasteData = item.getText();
                newstitel.setText(pasteData);
            }
        }
        if (v == pastdisc) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                // Gets the clipboard as text.
                CharSequence pasteData = item.getText();
                newsdisc.setText(pasteData);
            }
        }
    }

    /**
     * Shows a blocking progress dialog, then requests the media list for the stored state. Both
     * callbacks remove the dialog, so every path of the request ends with it closed.
     */
    public void getmedialist() {
        Andyutil.showCustomProgressDialog(AddNews.this, "Loading Media Type...", false);

        HashMap<String, String> map = new HashMap<>();

        try {
            // The state id is encrypted before sending. If encryption throws, the request is still
            // sent, but without state_id.
            map.put("state_id", CryptoHelper.encrypt(Hawk.get("StateID")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.getmedialist(map), (data) -> {
            Log.d("MediaList", " > > " + data);
            try {
                // The raw response is parsed into the newsMediaAddList field, which the media
                // dropdown listener later indexes. Success is signalled by the string "true", not
                // a boolean.
                newsMediaAddList = LoganSquare.parse(data, NewsMediaAddList.class);
                if (newsMediaAddList.getStatus().equals("true")) {
                    for (int k = 0; k < newsMediaAddList.getData().size(); k++) {
                        mediatype.add(newsMediaAddList.getData().get(k).getNewsMediaName());
                    }
                    mediatypeAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(AddNews.this, "We are Maintaining App.Please try again later.", Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                // A response that cannot be parsed gets the same maintenance message as a server
                // "false" status or a network failure.
                Toast.makeText(AddNews.this, "We are Maintaining App.Please try again later.", Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();
            }

        }, (data) -> {
            Andyutil.removeCustomProgressDialog();
            Toast.makeText(AddNews.this, "We are Maintaining App.Please try again later.", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void Addnewsdlt(int position) {
        // Removes by adapter position. The position must be valid for the current list, and a full
        // refresh follows because positions after it shift down.
        addnewslist.remove(position);
        Addnewsadapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs the result. permit is not updated here, so a grant takes effect on the next
        // upload tap.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("Permission", "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    public boolean isStoragePermissionGranted() {
        // Runtime permission exists only from API 23. Older versions grant it at install, so true
        // is returned without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Permission", "Permission is granted");
                return true;
            } else {

                Log.v("Permission", "Permission is revoked");
                // Request code 1 is not checked in onRequestPermissionsResult. The method returns
                // false at once, before the user answers.
                ActivityCompat.requestPermissions(AddNews.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Permission", "Permission is granted");
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage checks whether this result belongs to its picker and calls one of the
        // callbacks below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, AddNews.this, new DefaultCallback() {
            @Override
            public void onImagePickerError(@NonNull Exception e, @NonNull EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagePicked(@NonNull File file, EasyImage.ImageSource source, int type) {
                // The button text becomes the picked file's path, on one line, so the user can see
                // which image will be attached.
                uploadimg.setSingleLine();
                uploadimg.setText(file.toString());
                newimgfile = file;

                Bitmap bm=null;
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // Decodes at full colour depth, then re-encodes as JPEG at quality 100. The bytes
                // become Base64 text with the DEFAULT flag, which inserts line breaks.
                bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                try (FileInputStream in = new FileInputStream(file)) {
                    bm = BitmapFactory.decodeStream(in, null, bitmapOptions);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
                    byte[] byteArrayImage = baos.toByteArray();

                    imagelink=Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                isimgtake = bm != null;

                Toast.makeText(AddNews.this, file.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clear any configuration that was done!
        EasyImage.clearConfiguration(this);

        super.onDestroy();
    }

    /**
     * Serializes all pending entries with Gson into one JSON array and sends it with the encrypted
     * state, user and category ids. The response is read with the same model as the media list,
     * using only its status and message.
     */
    public void addnewssend() {
        Andyutil.showCustomProgressDialog(AddNews.this, "Adding News...", false);

        Gson gson = new Gson();
        final JsonArray array = gson.toJsonTree(addnewslist, new TypeToken<List<AddNewsModel>>() {
        }.getType()).getAsJsonArray();
        HashMap<String, String> map = new HashMap<>();

        try {

            // The ids are encrypted but news_detail is sent as plain JSON. If any encryption
            // throws, the keys after it are skipped, including news_detail.
            map.put("state_id", CryptoHelper.encrypt(Hawk.get("StateID")));
            map.put("user_id", CryptoHelper.encrypt(MainActivity.userid));
            map.put("category_id", CryptoHelper.encrypt(categoryslected));

            map.put("news_detail",array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        NetworkRequestNew.performAsyncRequest(restApi.addnews(map), (data) -> {
            try {
                // Parsed into a local variable, so the newsMediaAddList field used by the media
                // dropdown is left unchanged.
                NewsMediaAddList newsMediaAddList = LoganSquare.parse(data, NewsMediaAddList.class);
                if (newsMediaAddList.getStatus().equals("true")) {
                    // On success the whole form is reset, including the category lock set by the
                    // add button. The pending list is also emptied, so a second submit starts from
                    // zero entries.
                    category.setEnabled(true);
                    category.setText("");
                    categoryslected = "";

                    newstitel.setText("");
                    newsdisc.setText("");
                    newslink.setText("");
                    inmediatype="custom";
                    addmediaid="";
                    medianame.setText("");
                    uploadimg.setText("Upload Image");
                    newimgfile=null;
                    imagelink="";

                    addnewslist.clear();
                    Addnewsadapter.notifyDataSetChanged();

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(newsMediaAddList.getMsg());
                    builder.setCancelable(true);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                } else {
                    // The server's message is shown as is. The entries and the locked category are
                    // kept, so the user can retry without entering them again.
                    Toast.makeText(AddNews.this, newsMediaAddList.getMsg(), Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();
            } catch (IOException e) {
                Toast.makeText(AddNews.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();
            }


        }, (data) -> {
            Andyutil.removeCustomProgressDialog();
            Toast.makeText(AddNews.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
