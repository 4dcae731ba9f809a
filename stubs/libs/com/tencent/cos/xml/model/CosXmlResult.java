// Stand-in for Tencent COS's result (com.tencent.cos.xml): base of what a finished task hands back.
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
