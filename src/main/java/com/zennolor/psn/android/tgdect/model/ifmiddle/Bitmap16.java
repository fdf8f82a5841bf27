/*
 * Turns an Android Bitmap into 16-bit RGB565 pixels and writes them in one of two layouts. The
 * first is a BMP with a 66-byte header, bottom-up rows padded to four bytes and little-endian
 * pixels, written to a path or to a caller's stream. The second is a raw top-down, unpadded,
 * big-endian pixel dump with an optional header, written to a path. All writers read the shared
 * size fields x_size and y_size, which start at 240 by 264 and change only in loadBufferedImage,
 * so that method should be called with the same bitmap before saving. save calls the BMP path
 * writer and then the raw writer on the same path.
 */
package com.zennolor.psn.android.tgdect.model.ifmiddle;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class Bitmap16{

	  //-----------------------------------------
	  private int[][] bmp_data;	/* データ部 */
	  private int bmp_data_min;
	  private int bmp_data_max;
	  //-----------------------------------------

	  //-----------------------------------------
	  /* ファイルヘッダ部 */
	  private char hb         = 'B'; private char hm = 'M';	/* ファイル識別子 */
	  private long yoyaku     = 0;				/* 予約領域 */
	  /**
	   * 14 bytes of file header plus 52 bytes of info block: the 40 bytes counted by jouhou_size
	   * and the three 4-byte colour masks written after it, so pixel data starts at offset 66.
	   */
	  private long header_size= 14 + 52;		/* ヘッダ部サイズ */
	  private long jouhou_size= 40;				/* 情報部サイズ */
	  /**
	   * Pixel dimensions shared by every writer; the defaults apply until loadBufferedImage
	   * replaces them with a bitmap's width and height.
	   */
	  private int x_size = 240;				/* 左右サイズ */
	  private int y_size = 264;				/* 上下サイズ */
	  private int men         = 1;				/* プレーン面数 */
	  private long iro_bit    = 16;				/* 色情報ビット数 */
	  /**
	   * 3 is the BMP bitfields compression code, which tells readers to decode each 16-bit pixel
	   * through the red, green and blue masks below.
	   */
	  private long asyuku     = 3;				/* 圧縮種別 */
	  private long asyuku_size= 0;				/* 圧縮画像サイズ */
	  private long suihei_kaizou= 0;			/* 水平方向解像度 */
	  private long suityoku_kaizou= 0;			/* 垂直方向解像度 */
	  private long iro_suu    = 0;				/* 全色数 */
	  private long juuyou_irosuu = 0;			/* 重要色数 */
	  /**
	   * 63488, 2016 and 31 are 0xF800, 0x07E0 and 0x001F: bits 11-15, bits 5-10 and bits 0-4,
	   * matching how the writers pack each pixel.
	   */
	  private long red        = 63488;			/* 赤の色マスク */
	  private long green      = 2016;			/* 緑の色マスク */
	  private long blue       = 31;				/* 青の色マスク */


	  /* ファイルサイズをヘッダ部サイズ＋データ長にする */
	  private long file_size = header_size + (long)(x_size * y_size) * (long)(iro_bit / 8.0);
	  //-----------------------------------------


	  //-----------------------------------------
	  /* 画像サイズとファイルサイズの設定 */
	  public void loadBufferedImage(Bitmap bitmap){
		  
		  // A null bitmap leaves the sizes and file_size as they were.
		  if(null == bitmap){
			  return;
		  }
		  
		  y_size = bitmap.getHeight();	// 高さ
		  x_size = bitmap.getWidth();	// 幅
		  // Unpadded size, used only in the raw writer's optional header; at 240 by 264 it is 66 +
		  // 240*264*2 = 126786, since iro_bit / 8.0 is 2.0 and casts to 2.
		  file_size = header_size + (long)(x_size * y_size) * (long)(iro_bit / 8.0);	// 8 = 1Byte
	  }

	  /* BMPの1行のバイト数（4バイト境界に揃える） */
	  private int rowBytes(){
		  // Rounds the 2-byte-per-pixel row up to a multiple of four by adding 3 and clearing the
		  // low two bits; width 101 gives 202 + 3 = 205, and 205 & ~3 = 204, so each row carries
		  // two padding bytes.
		  return (x_size * (int)iro_bit / 8 + 3) & ~3;
	  }
	  //-----------------------------------------


	  //-----------------------------------------
	  /*ファイルBMP出力*/
	  public void save(String outfile, Bitmap bitmap) throws IOException{
		  
		  // Galleryで読み込む用のBitmap出力
		  saveForGallery(outfile, bitmap);

		  // DECT子機用Bitmapデータ出力
		  saveForDectHandset(outfile, bitmap, false);
	  }

	  
	  
	/**
	 * Galleryソフトで読み込むためのBitmap画像保存
	 * @param outfile
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public void saveForGallery(String outfile, Bitmap bitmap) throws IOException, FileNotFoundException {
		// Returning before the stream is opened means a null bitmap neither creates nor truncates
		// the file.
		if(null == bitmap){
			return;
		}
		  FileOutputStream os = null;
		  try {
	          os = new FileOutputStream(outfile);
	      
	          /* ファイルヘッダ部の書き込み */
	          os.write ((byte)hb);
	          os.write ((byte)hm);
	          // The BMP size field counts padded rows, unlike file_size, so it matches the bytes
	          // actually written: header_size plus rowBytes() times y_size.
	          long gallery_size = header_size + (long)rowBytes() * y_size;
	          // Each header field is written low byte first: the byte cast keeps the low 8 bits of
	          // each quotient, so 126786 is written as 0x42, 0xEF, 0x01, 0x00.
	          os.write ((byte)gallery_size);
	          os.write ((byte)(gallery_size / 256));
	          os.write ((byte)(gallery_size / 65536));
	          os.write ((byte)(gallery_size / 16777216));
	          os.write ((byte)(yoyaku));
	          os.write  ((byte)(yoyaku / 256));
	          os.write ((byte)(yoyaku / 65536));
	          os.write ((byte)(yoyaku / 16777216));
	          os.write ((byte)(header_size));
	          os.write ((byte)(header_size / 256));
	          os.write ((byte)(header_size / 65536));
	          os.write ((byte)(header_size / 16777216));
	          os.write ((byte)(jouhou_size));
	          os.write ((byte)(jouhou_size / 256));
	          os.write ((byte)(jouhou_size / 65536));
	          os.write ((byte)(jouhou_size / 16777216));
	          os.write ((byte)(x_size));
	          os.write ((byte)(x_size / 256));
	          os.write ((byte)(x_size / 65536));
	          os.write ((byte)(x_size / 16777216));
	          os.write ((byte)(y_size));
	          os.write ((byte)(y_size / 256));
	          os.write ((byte)(y_size / 65536));
	          os.write ((byte)(y_size / 16777216));
	          // Plane count and bits per pixel are 2-byte fields, so only two bytes each are
	          // written, keeping the info block at its 40-byte length.
	          os.write ((byte)(men));
	          os.write ((byte)(men / 256));
	          os.write ((byte)(iro_bit));
	          os.write ((byte)(iro_bit / 256));
	          os.write ((byte)(asyuku));
	          os.write ((byte)(asyuku / 256));
	          os.write ((byte)(asyuku / 65536));
	          os.write ((byte)(asyuku / 16777216));
	          os.write (( byte)(asyuku_size));
	          os.write ((byte)(asyuku_size / 256));
	          os.write ((byte)(asyuku_size / 65536));
	          os.write ((byte)(asyuku_size / 16777216));
	          os.write ((byte)(suihei_kaizou));
	          os.write ((byte)(suihei_kaizou / 256));
	          os.write ((byte)(suihei_kaizou / 65536));
	          os.write ((byte)(suihei_kaizou / 16777216));
	          os.write ((byte)(suityoku_kaizou));
	          os.write ((byte)(suityoku_kaizou / 256));
	          os.write ((byte)(suityoku_kaizou / 65536));
	          os.write ((byte)(suityoku_kaizou / 16777216));
	          os.write ((byte)(iro_suu));
	          os.write ((byte)(iro_suu / 256));
	          os.write ((byte)(iro_suu / 65536));
	          os.write ((byte)(iro_suu / 16777216));
	          os.write ((byte)(juuyou_irosuu));
	          os.write ((byte)(juuyou_irosuu / 256));
	          os.write ((byte)(juuyou_irosuu / 65536));
	          os.write ((byte)(juuyou_irosuu / 16777216));
	          // The assignments reset the mask fields to their defaults before writing them, so
	          // the header carries these three masks whatever the fields held before.
	          os.write ((byte)(red = 63488));
	          os.write ((byte)(red / 256));
	          os.write ((byte)(red / 65536));
	          os.write ((byte)(red / 16777216));
	          os.write ((byte)(green = 2016));
	          os.write ((byte)(green / 256));
	          os.write ((byte)(green / 65536));
	          os.write ((byte)(green / 16777216));
	          os.write ((byte)(blue = 31));
	          os.write ((byte)(blue / 256));
	          os.write ((byte)(blue / 65536));
	          os.write ((byte)(blue / 16777216));
	          
	         // Two bytes per pixel, each row padded to four bytes: 240*264*16/8 = 126720 at the default size.
	         ByteBuffer buffer = ByteBuffer.allocate(rowBytes() * y_size);
	          
	          /* データ部の書き込み */
	          for (int y = y_size - 1; y > -1; y--)	//	down to up
	          {
	              // Rows are written starting from the bitmap's bottom row, as a BMP with positive
	              // height expects.
	              for (int x = 0; x < x_size; x++)	//	left to right
	              {
	        	  		  // getPixel is called with coordinates up to x_size - 1 and y_size - 1,
	        	  		  // so the bitmap must be at least as large as the sizes last loaded.
	        	  		  int c = bitmap.getPixel(x, y);
	        	          // The low byte of the ARGB int, the blue channel, goes into rr, and bits
	        	          // 16-23, the red channel, go into bb; alpha is dropped.
	        	          int rr = c & 0x000000FF;
	        	          int gg = (c & 0x0000FF00) /256;
	        	          int bb = (c & 0x00FF0000) /65536;
	        	          int d = 0;
	        	          // Keeps the top 5, 6 and 5 bits of each value: opaque 0xFFFF8000 gives
	        	          // bb 255 to 0xF800, gg 128 to 32 << 5 = 0x400 and rr 0 to 0, so d =
	        	          // 0xFC00.
	        	          d =  (((bb>>3)<<11) & 0x0000F800);
	        	          d =  d | (((gg>>2)<<5) & 0x000007E0);
	        	          d =  d | ( (rr>>3 )    & 0x0000001F);

	        	          // Low byte first, so 0xFC00 is stored as 0x00, 0xFC, the little-endian
	        	          // order BMP readers expect.
	        	          buffer.put((byte) (d & 0xFF));
	        	          buffer.put((byte) ((d >> 8) & 0xFF));
	              }
	              // After the k-th written row (k = y_size - 1 - y) the position jumps to the
	              // start of row k + 1, skipping the padding bytes; width 101 writes 202 bytes and
	              // then moves on to 204.
	              buffer.position((y_size - y) * rowBytes());
	          }
	      	
	          // array() returns the whole backing buffer, including the last row's padding,
	          // regardless of the final position.
	          os.write(buffer.array());
	          os.flush();
	          
	      } catch (FileNotFoundException e) {
	          // The open failure is passed on to the caller; other IOExceptions leave through the
	          // throws clause.
	          throw e; // 例外を再スローします。
	      }finally {
	          if (os != null) {
	              try {
	                  os.close();
	              } catch (IOException e) {

	                  // A failure to close is only printed, so it is not reported to the caller
	                  // and does not replace an exception already thrown from the try block.
	                  e.printStackTrace();
	              }
	          }
	      }
	      
  }
  

	/**
	 * Galleryソフトで読み込むためのBitmap画像保存
	 * @param stream
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public void saveForGallery(OutputStream stream, Bitmap bitmap) throws IOException, FileNotFoundException {
		
		// With a null bitmap nothing is written and the caller's stream is left open.
		if(null == bitmap){
			return;
		}
		
		// Once writing begins this method owns the stream: the finally block closes it even on
		// success, so callers cannot write more to it afterwards.
		OutputStream os = stream;
		  try {
	          
	      
	          /* ファイルヘッダ部の書き込み */
	          os.write ((byte)hb);
	          os.write ((byte)hm);
	          long gallery_size = header_size + (long)rowBytes() * y_size;
	          os.write ((byte)gallery_size);
	          os.write ((byte)(gallery_size / 256));
	          os.write ((byte)(gallery_size / 65536));
	          os.write ((byte)(gallery_size / 16777216));
	          os.write ((byte)(yoyaku));
	          os.write  ((byte)(yoyaku / 256));
	          os.write ((byte)(yoyaku / 65536));
	          os.write ((byte)(yoyaku / 16777216));
	          os.write ((byte)(header_size));
	          os.write ((byte)(header_size / 256));
	          os.write ((byte)(header_size / 65536));
	          os.write ((byte)(header_size / 16777216));
	          os.write ((byte)(jouhou_size));
	          os.write ((byte)(jouhou_size / 256));
	          os.write ((byte)(jouhou_size / 65536));
	          os.write ((byte)(jouhou_size / 16777216));
	          os.write ((byte)(x_size));
	          os.write ((byte)(x_size / 256));
	          os.write ((byte)(x_size / 65536));
	          os.write ((byte)(x_size / 16777216));
	          os.write ((byte)(y_size));
	          os.write ((byte)(y_size / 256));
	          os.write ((byte)(y_size / 65536));
	          os.write ((byte)(y_size / 16777216));
	          os.write ((byte)(men));
	          os.write ((byte)(men / 256));
	          os.write ((byte)(iro_bit));
	          os.write ((byte)(iro_bit / 256));
	          os.write ((byte)(asyuku));
	          os.write ((byte)(asyuku / 256));
	          os.write ((byte)(asyuku / 65536));
	          os.write ((byte)(asyuku / 16777216));
	          os.write (( byte)(asyuku_size));
	          os.write ((byte)(asyuku_size / 256));
	          os.write ((byte)(asyuku_size / 65536));
	          os.write ((byte)(asyuku_size / 16777216));
	          os.write ((byte)(suihei_kaizou));
	          os.write ((byte)(suihei_kaizou / 256));
	          os.write ((byte)(suihei_kaizou / 65536));
	          os.write ((byte)(suihei_kaizou / 16777216));
	          os.write ((byte)(suityoku_kaizou));
	          os.write ((byte)(suityoku_kaizou / 256));
	          os.write ((byte)(suityoku_kaizou / 65536));
	          os.write ((byte)(suityoku_kaizou / 16777216));
	          os.write ((byte)(iro_suu));
	          os.write ((byte)(iro_suu / 256));
	          os.write ((byte)(iro_suu / 65536));
	          os.write ((byte)(iro_suu / 16777216));
	          os.write ((byte)(juuyou_irosuu));
	          os.write ((byte)(juuyou_irosuu / 256));
	          os.write ((byte)(juuyou_irosuu / 65536));
	          os.write ((byte)(juuyou_irosuu / 16777216));
	          os.write ((byte)(red = 63488));
	          os.write ((byte)(red / 256));
	          os.write ((byte)(red / 65536));
	          os.write ((byte)(red / 16777216));
	          os.write ((byte)(green = 2016));
	          os.write ((byte)(green / 256));
	          os.write ((byte)(green / 65536));
	          os.write ((byte)(green / 16777216));
	          os.write ((byte)(blue = 31));
	          os.write ((byte)(blue / 256));
	          os.write ((byte)(blue / 65536));
	          os.write ((byte)(blue / 16777216));
	          
	         // allocate returns zeroed bytes, so the padding at the end of each row is zero
	         // without explicit writes.
	         ByteBuffer buffer = ByteBuffer.allocate(rowBytes() * y_size);
	          
	          /* データ部の書き込み */
	          for (int y = y_size - 1; y > -1; y--)	//	down to up
	          {
	              for (int x = 0; x < x_size; x++)	//	left to right
	              {
	        	  		  int c = bitmap.getPixel(x, y);
	        	          int rr = c & 0x000000FF;
	        	          int gg = (c & 0x0000FF00) /256;
	        	          int bb = (c & 0x00FF0000) /65536;
	        	          int d = 0;
	        	          d =  (((bb>>3)<<11) & 0x0000F800);
	        	          d =  d | (((gg>>2)<<5) & 0x000007E0);
	        	          d =  d | ( (rr>>3 )    & 0x0000001F);



	        	          buffer.put((byte) (d & 0xFF));
	        	          buffer.put((byte) ((d >> 8) & 0xFF));
	              }
	              // Same padding step as the path writer: the position moves to the next padded
	              // row boundary.
	              buffer.position((y_size - y) * rowBytes());
	          }
	          os.write(buffer.array());
	          
	          os.flush();
	          
	          
	      } finally {
	          if (os != null) {
	              try {
	                  os.close();
	              } catch (IOException e) {

	                  e.printStackTrace();
	              }
	          }
	      }
	      
	}
  
  
	/**
	 * DECT子機用Bitmapデータ保存
	 * @param outfile
	 * @param bitmap
	 * @param flag	true:ヘッダーを付ける, false:ヘッダーを付けない
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public void saveForDectHandset(String outfile, Bitmap bitmap, boolean flag) throws IOException, FileNotFoundException {
		  // As in the other writers, a null bitmap returns before the file is opened.
		  if(null == bitmap){
			  return;
		  }
		  FileOutputStream os = null;
		  try {
	          os = new FileOutputStream(outfile);
	          
	          // Without the flag the output is bare pixel data of length x_size * y_size * 2; with
	          // it the same 66-byte header layout comes before the pixels.
	          if(flag) {
		          /* ファイルヘッダ部の書き込み */
		          os.write ((byte)hb);
		          os.write ((byte)hm);
		          // Uses file_size, the unpadded size computed from the current dimensions, rather
		          // than the padded BMP size.
		          os.write ((byte)file_size);
		          os.write ((byte)(file_size / 256));
		          os.write ((byte)(file_size / 65536));
		          os.write ((byte)(file_size / 16777216));
		          os.write ((byte)(yoyaku));
		          os.write  ((byte)(yoyaku / 256));
		          os.write ((byte)(yoyaku / 65536));
		          os.write ((byte)(yoyaku / 16777216));
		          os.write ((byte)(header_size));
		          os.write ((byte)(header_size / 256));
		          os.write ((byte)(header_size / 65536));
		          os.write ((byte)(header_size / 16777216));
		          os.write ((byte)(jouhou_size));
		          os.write ((byte)(jouhou_size / 256));
		          os.write ((byte)(jouhou_size / 65536));
		          os.write ((byte)(jouhou_size / 16777216));
		          os.write ((byte)(x_size));
		          os.write ((byte)(x_size / 256));
		          os.write ((byte)(x_size / 65536));
		          os.write ((byte)(x_size / 16777216));
		          os.write ((byte)(y_size));
		          os.write ((byte)(y_size / 256));
		          os.write ((byte)(y_size / 65536));
		          os.write ((byte)(y_size / 16777216));
		          os.write ((byte)(men));
		          os.write ((byte)(men / 256));
		          os.write ((byte)(iro_bit));
		          os.write ((byte)(iro_bit / 256));
		          os.write ((byte)(asyuku));
		          os.write ((byte)(asyuku / 256));
		          os.write ((byte)(asyuku / 65536));
		          os.write ((byte)(asyuku / 16777216));
		          os.write (( byte)(asyuku_size));
		          os.write ((byte)(asyuku_size / 256));
		          os.write ((byte)(asyuku_size / 65536));
		          os.write ((byte)(asyuku_size / 16777216));
		          os.write ((byte)(suihei_kaizou));
		          os.write ((byte)(suihei_kaizou / 256));
		          os.write ((byte)(suihei_kaizou / 65536));
		          os.write ((byte)(suihei_kaizou / 16777216));
		          os.write ((byte)(suityoku_kaizou));
		          os.write ((byte)(suityoku_kaizou / 256));
		          os.write ((byte)(suityoku_kaizou / 65536));
		          os.write ((byte)(suityoku_kaizou / 16777216));
		          os.write ((byte)(iro_suu));
		          os.write ((byte)(iro_suu / 256));
		          os.write ((byte)(iro_suu / 65536));
		          os.write ((byte)(iro_suu / 16777216));
		          os.write ((byte)(juuyou_irosuu));
		          os.write ((byte)(juuyou_irosuu / 256));
		          os.write ((byte)(juuyou_irosuu / 65536));
		          os.write ((byte)(juuyou_irosuu / 16777216));
		          os.write ((byte)(red = 63488));
		          os.write ((byte)(red / 256));
		          os.write ((byte)(red / 65536));
		          os.write ((byte)(red / 16777216));
		          os.write ((byte)(green = 2016));
		          os.write ((byte)(green / 256));
		          os.write ((byte)(green / 65536));
		          os.write ((byte)(green / 16777216));
		          os.write ((byte)(blue = 31));
		          os.write ((byte)(blue / 256));
		          os.write ((byte)(blue / 65536));
		          os.write ((byte)(blue / 16777216));
	          }
	          
	          // No row padding here: rows are written back to back, so the buffer is exactly width
	          // times height times two bytes.
	          ByteBuffer buffer = ByteBuffer.allocate(x_size*y_size * (int)iro_bit / 8);
	          
	          /* データ部の書き込み */
	          for (int y = 0; y < y_size; y++)	//	up to down
	          {
	              // Rows go top to bottom here, the opposite order to the BMP writers.
	              for (int x = 0; x < x_size; x++)	//	left to right
	              {
	            	  		int c = bitmap.getPixel(x, y);
		        	          int rr = c & 0x000000FF;
		        	          int gg = (c & 0x0000FF00) /256;
		        	          int bb = (c & 0x00FF0000) /65536;
		        	          int d = 0;
		        	          d =  (((bb>>3)<<11) & 0x0000F800);
		        	          d =  d | (((gg>>2)<<5) & 0x000007E0);
		        	          d =  d | ( (rr>>3 )    & 0x0000001F);
	
		        	          // High byte first, so the 0xFC00 example is stored as 0xFC, 0x00,
		        	          // the reverse of the BMP byte order.
		        	          buffer.put((byte)((d >> 8) & 0xFF));
		        	          buffer.put((byte) (d & 0xFF));
	              }
	          }
	      	
	          os.write(buffer.array());
	          os.flush();
	          
	      } finally {
	          // As with the path BMP writer, close failures are printed and not rethrown.
	          if (os != null) {
	              try {
	                  os.close();
	              } catch (IOException e) {

	                  e.printStackTrace();
	              }
	          }
	      }
	      
	}
  
}
