// Stand-in for the yuyh ImageSelector list screen: MediaStore images in a grid, chosen paths in the "result" extra.
package com.yuyh.library.imgsel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yuyh.library.imgsel.R;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ISListActivity extends Activity {
    private static final String INTENT_RESULT = "result";
    public static final String EXTRA_CONFIG = "config";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;
    private static final int CROP_SIZE = 500;
    private static final int COLUMNS = 3;

    private ISListConfig mConfig;
    private final List<String> mImages = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private final Grid mAdapter = new Grid();
    private TextView mSubmit;
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (mConfig == null) {
            mConfig = new ISListConfig.Builder().build();
        }
        setContentView(R.layout.imgsel_activity_list);
        getWindow().setStatusBarColor(mConfig.statusBarColor);
        findViewById(R.id.imgsel_title_bar).setBackgroundColor(mConfig.titleBgColor);
        ImageView back = findViewById(R.id.imgsel_back);
        back.setImageResource(mConfig.backResId != 0 ? mConfig.backResId
                : android.R.drawable.ic_menu_close_clear_cancel);
        back.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        TextView title = findViewById(R.id.imgsel_title);
        title.setText(mConfig.title);
        title.setTextColor(mConfig.titleColor);
        mSubmit = findViewById(R.id.imgsel_submit);
        mSubmit.setTextColor(mConfig.btnTextColor);
        mSubmit.setVisibility(mConfig.multiSelect ? View.VISIBLE : View.GONE);
        mSubmit.setOnClickListener(v -> {
            if (!mSelected.isEmpty()) {
                finishWith(new ArrayList<>(mSelected));
            }
        });
        showCount();
        ((TextView) findViewById(R.id.imgsel_folder)).setText(mConfig.allImagesText);
        RecyclerView grid = findViewById(R.id.recyclerView);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        grid.setAdapter(mAdapter);

        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** All images on the device, newest first. */
    private void loadImages() {
        mImages.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0",
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    mImages.add(path);
                }
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void onItemClick(int position) {
        if (mConfig.needCamera && position == 0) {
            openCamera();
            return;
        }
        String path = mImages.get(position - (mConfig.needCamera ? 1 : 0));
        if (!mConfig.multiSelect) {
            choose(path);
        } else if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mConfig.maxNum) {
            Toast.makeText(this, "最多只能选择" + mConfig.maxNum + "张", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(path);
        }
        showCount();
        mAdapter.notifyDataSetChanged();
    }

    private void showCount() {
        mSubmit.setText(mSelected.isEmpty() ? mConfig.btnText
                : mConfig.btnText + "(" + mSelected.size() + "/" + mConfig.maxNum + ")");
    }

    /** The camera writes into a new MediaStore entry, so no file provider is needed. */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mCameraUri = intent.resolveActivity(getPackageManager()) == null ? null
                : getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (mCameraUri == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(mCameraUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (path == null) {
            getContentResolver().delete(mCameraUri, null, null);
        } else if (mConfig.multiSelect) {
            mImages.add(0, path);
            onItemClick(mConfig.needCamera ? 1 : 0);
        } else {
            choose(path);
        }
        mCameraUri = null;
    }

    private void choose(String path) {
        if (mConfig.needCrop) {
            // Cropping happens here without asking the user, cutting out the centre square,
            // whereas the library opens a crop screen sized by its crop settings.
            path = cropSquare(path);
            if (path == null) {
                Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(path);
        finishWith(result);
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, paths));
        finish();
    }

    /** Cuts the centre square out of the image, scaled to at most CROP_SIZE, into the cache. */
    private String cropSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (shortSide / (options.inSampleSize * 2) >= CROP_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        if (side > CROP_SIZE) {
            square = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File out = new File(dir, "imgsel_crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }

    private class Grid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mImages.size() + (mConfig != null && mConfig.needCamera ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.imgsel_item_image, parent, false);
            item.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.imgsel_image);
            TextView check = holder.itemView.findViewById(R.id.imgsel_check);
            holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
            if (mConfig.needCamera && position == 0) {
                Glide.with(ISListActivity.this).clear(image);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
                return;
            }
            String path = mImages.get(position - (mConfig.needCamera ? 1 : 0));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(ISListActivity.this).load(new File(path))
                    .apply(RequestOptions.centerCropTransform()).into(image);
            check.setVisibility(mConfig.multiSelect ? View.VISIBLE : View.GONE);
            int index = mSelected.indexOf(path);
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(index >= 0 ? mConfig.statusBarColor : 0x40000000);
            mark.setStroke(2, Color.WHITE);
            check.setBackground(mark);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
        }
    }
}
