package com.android.mltcode.paycertificationapi;

import com.azure.json.implementation.jackson.core.JsonLocation;
import com.azure.json.implementation.jackson.core.JsonParseException;
import com.azure.json.implementation.jackson.core.JsonParser;
import com.azure.json.implementation.jackson.core.JsonProcessingException;
import com.azure.json.implementation.jackson.core.io.ContentReference;
import com.azure.json.implementation.jackson.core.json.DupDetector;

/**
 * JSON 파서 전용 컨텍스트 객체
 * - JSON 구조(오브젝트/배열)를 계층적으로 관리
 * - 현재 필드명, 현재 값, 시작 위치(줄/열), 중복 필드 검출을 관리
 * - 컨텍스트 타입 값: 0 = 루트, 1 = 배열, 2 = 객체
 */
public final class JsonParseContext extends JsonContextBase
{
    public final JsonParseContext _parent; // 부모 컨텍스트 (예: 배열 안의 객체 → 그 객체는 배열을 부모로 가짐)

    public JsonParseContext _child; // 자식 컨텍스트 (재사용을 위해 보관)

    public String _currentName;     // 현재 필드의 이름 (JSON 객체 내부에서 key에 해당)
    public Object _currentValue;    // 현재 컨텍스트가 가진 실제 값 (예: POJO 등)

    public DupDetector _dups; // JSON 객체 내 중복 필드 이름 검출기

    public int _lineNr;  // 컨텍스트 시작 위치의 줄 번호

    public int _columnNr; // 컨텍스트 시작 위치의 열 번호

    public JsonParseContext(JsonParseContext parent, DupDetector dups, int type, int lineNr, int colNr)
    {
        this._parent = parent;
        this._dups = dups;
        this._type = type;
        this._lineNr = lineNr;
        this._columnNr = colNr;
        // Starting at -1 makes the first nextNeedsComma call raise it to 0 and return false.
        _index = -1;
    }

    // 컨텍스트 생성
    public static JsonParseContext createRootWithPosition(int line, int col, DupDetector dups) {
        return new JsonParseContext(null, dups, 0, line, col);
    }

    // 컨텍스트 생성
    public static JsonParseContext createRoot(DupDetector dups) {
        return new JsonParseContext(null, dups, 0, 1, 0);
    }

    // 컨텍스트 생성
    public JsonParseContext startObject(int lineNr, int colNr) {
        // Only one child is cached per level. Starting a new object or array reuses and resets it,
        // so the previous child's state is lost.
        JsonParseContext ctxt = _child;
        if (ctxt == null) {
            // The duplicate detector for the child is derived only when the child is first
            // created. After that, reset reuses it.
            _child = ctxt = new JsonParseContext(this,
                    (_dups == null ? null : _dups.child()), 2, lineNr, colNr);
            return ctxt;
        }
        ctxt.reset(2, lineNr, colNr);
        return ctxt;
    }

    // 컨텍스트 생성
    public JsonParseContext startArray(int lineNr, int colNr) {
        JsonParseContext ctxt = _child;
        if (ctxt == null) {
            _child = ctxt = new JsonParseContext(this,
                    (_dups == null ? null : _dups.child()), 1, lineNr, colNr);
            return ctxt;
        }
        ctxt.reset(1, lineNr, colNr);
        return ctxt;
    }

    @Override
    public JsonParseContext getParent() {
        return _parent;
    }

    @Override
    public void setCurrentValue(Object v) { _currentValue = v; }

    @Override
    public Object getCurrentValue() { return _currentValue; }

    public DupDetector getDupDetector() {
        return _dups;
    }

    // 현재 필드명
    public void setCurrentName(String name) throws JsonProcessingException
    {
        // The name is stored before the check. On a duplicate, _currentName already holds the
        // repeated name when the exception is thrown.
        _currentName = name;
        if (_dups != null) {
            verifyNoDuplicate(_dups, name);
        }
    }

    @Override
    @Deprecated
    public JsonLocation getStartLocation(Object srcRef) {
        ContentReference ref = ContentReference.rawReference(srcRef);
        return startLocation(ref);
    }

    @Override
    public JsonLocation startLocation(ContentReference srcRef) {
        // -1 stands for no byte or char offset. Only line and column are known.
        return new JsonLocation(srcRef, -1L, _lineNr, _columnNr);
    }

    // 현재 필드명
    @Override
    public String getCurrentName() { return _currentName; }

    @Override
    public boolean hasCurrentName() { return _currentName != null; }

    public JsonParseContext setDupDetector(DupDetector d) {
        _dups = d;
        return this;
    }

    public final void verifyNoDuplicate(DupDetector dups, String name) throws JsonProcessingException
    {
        if (dups.isDup(name)) {
            Object src = dups.getSource();
            // The parser is attached only when the detector's source is a JsonParser. Otherwise
            // the exception gets null.
            throw new JsonParseException((src instanceof JsonParser) ? ((JsonParser) src) : null,
                    "Duplicate field '" + name + "'");
        }
    }

    // 현재 값을 비우고 부모 컨텍스트로 돌아감
    public JsonParseContext exit() {
        // Only the value is cleared. The name and cached child stay for reuse.
        _currentValue = null;
        return _parent;
    }

    // 여기서 , 찍고 말고 처리
    public boolean nextNeedsComma() {
        // Index 0 returns false and index 1 returns true for arrays and objects. The root never
        // needs a comma, but it still counts.
        return (++_index) > 0 && (_type != 0);
    }

    public void reset(int type, int lineNr, int colNr) {
        _type = type;
        _index = -1;
        _lineNr = lineNr;
        _columnNr = colNr;
        _currentName = null;
        _currentValue = null;
        // A missing detector is allowed. Duplicate checking is then skipped.
        if (_dups != null) {
            _dups.reset();
        }
    }
}
