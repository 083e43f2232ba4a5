// Stand-in for the QQ SDK's IUiListener: the code only declares a field of this type.
package com.tencent.tauth;

public interface IUiListener {
}
