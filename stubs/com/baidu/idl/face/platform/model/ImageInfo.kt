// Stand-in for the Baidu face SDK's ImageInfo (com.baidu.idl.face.platform.model), which is not served (the SDK
// is native and needs a camera and a licence): one captured face image as plain and secured Base64.
package com.baidu.idl.face.platform.model

class ImageInfo(var base64: String? = null, var secBase64: String? = null)
