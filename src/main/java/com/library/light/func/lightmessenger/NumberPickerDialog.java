package com.library.light.func.lightmessenger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Number picker dialog that passes the chosen value to the listener only when OK is pressed.
 */
public class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener
{
	//保存与恢复状态时使用的键
	private final static String MAX_VALUE = "最大值";
	private final static String MIN_VALUE = "最小值";
	private final static String NOW_VALUE = "当前值";
	//点击确定按钮时回调该监听器
	private final NumberPicker.OnValueChangeListener valueListener;
	//数字选择器，读取大小范围类的数据设置等都是在该控件实现
	private final NumberPicker picker;
	//变化前后的值
	private int previousValue;
	private int currentValue;
	
	//构造函数，listener指的是回调的方法，max是最大值，min是最小值，nowValue指的是当前的一个值
	public NumberPickerDialog(Context context, NumberPicker.OnValueChangeListener listener, int max, int min, int nowValue) {
		// Theme 0 selects the default alert dialog theme.
		super(context, 0);
		valueListener = listener;
		/*指定该对话框顶部标题栏的图标ResourceId，如果为0则表示没有图标。
		  如果传入一个无效Id来头，则会导致创建该对话框的时候出错
		*/
		setIcon(0);
		setTitle("Set number");
		//确定
		setButton(AlertDialog.BUTTON_POSITIVE, "OK", this);
		//取消
		setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", this);
		
		//初始化布局
		LayoutInflater inflater = (LayoutInflater) getContext().
			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_number_picker_dialog, null);
		//指定自定义View，并控制Dialog上所有控件的位置。不能与setMessage()同时使用。
		setView(view);
		//调出内部控件实例化NumberPickerDialog的一个对象
		picker = view.findViewById(R.id.numberPicker);
		//数字选择器，设置最大值
		picker.setMaxValue(max);
		//数字选择器，设置最小值
		picker.setMinValue(min);
		//设置数字选择器的值，默认值就是nowValue
		picker.setValue(nowValue);
		currentValue = nowValue;
		//为该数字选择器添加事件监听器，当值发生变化时，回调会调用该接口的onValueChange方法
		picker.setOnValueChangedListener(this);
	}
	//保存当前的状态
	@Override 
	public Bundle onSaveInstanceState() {
	      //将当前面板的状态保存到标准动态配置对象bundle中。
		  Bundle bundle = super.onSaveInstanceState();
		  bundle.putInt(MAX_VALUE, picker.getMaxValue());
		  bundle.putInt(MIN_VALUE, picker.getMinValue());
		  bundle.putInt(NOW_VALUE, picker.getValue());
		  return bundle;
	}
	
	//重新回复当前的状态
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		  //重新回复当前的状态，单前面板已经存储到了标准动态配置对象savedInstanceState中了
		  super.onRestoreInstanceState(savedInstanceState);
		  int max = savedInstanceState.getInt(MAX_VALUE);
		  int min = savedInstanceState.getInt(MIN_VALUE);
		  int now = savedInstanceState.getInt(NOW_VALUE);
		  // Max is set before min, and both before the value, so the restored value falls within
		  // the restored range.
		  picker.setMaxValue(max);
		  picker.setMinValue(min);
	      picker.setValue(now);
	}
	
	//当值改变时调用该方法
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		  // These fields are updated on user changes; with no change, OK reports 0 and the start
		  // value (or the one setPickerValue set).
		  previousValue = oldVal;
		  currentValue = newVal;
	}
	
	//对话框面板上的按钮点击事件处理，实现对选中的数据的响应
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case BUTTON_POSITIVE:
				valueListener.onValueChange(picker, previousValue, currentValue);
				break;
		}	
	}

	//设置数字数字选择器中的值
	public NumberPickerDialog setPickerValue(int update) {
		picker.setValue(update);
		// Stores the value too, since setValue does not fire onValueChange.
		currentValue = update;
		return this;
	}
}
